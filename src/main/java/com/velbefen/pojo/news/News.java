package com.velbefen.pojo.news;

/** Gson type of the news reply; nothing reads its content. */
public class News {
}
