package com.velbefen.pojo.withdraw;

/** Gson type of the withdraw reply; nothing reads its content. */
public class WithdrawAmount {
}
