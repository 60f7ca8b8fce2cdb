package com.velbefen.pojo.earning_reports;

/** Gson type of the earnings report; nothing reads its content. */
public class MyEarning {
}
