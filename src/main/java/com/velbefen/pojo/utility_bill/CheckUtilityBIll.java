package com.velbefen.pojo.utility_bill;

/** Gson type of the utility bill validation reply; nothing reads its content. */
public class CheckUtilityBIll {
}
