package com.velbefen.pojo.commission_history;

/** Gson type of the commission report; nothing reads its content. */
public class Commsion {
}
