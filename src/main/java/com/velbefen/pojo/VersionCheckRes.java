package com.velbefen.pojo;

/** Gson type of the app version reply; nothing reads its content. */
public class VersionCheckRes {
}
