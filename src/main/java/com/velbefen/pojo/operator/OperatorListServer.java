package com.velbefen.pojo.operator;

/** Gson type of the operator search reply; nothing reads its content. */
public class OperatorListServer {
}
