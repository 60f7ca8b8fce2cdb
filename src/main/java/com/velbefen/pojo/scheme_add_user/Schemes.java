package com.velbefen.pojo.scheme_add_user;

/** Gson type of the user schemes reply; nothing reads its content. */
public class Schemes {
}
