package com.velbefen.pojo.app_image;

/** Gson type of the app images reply; nothing reads its content. */
public class AppImages {
}
