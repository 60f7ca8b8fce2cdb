package com.velbefen.pojo.bank_details;

/** Gson type of the bank list reply; nothing reads its content. */
public class BankDetails {
}
