package com.velbefen.money_transfer_spaisa.pojo.bank_list;

/** Gson type of the bank-list reply; nothing reads its content. */
public class BankList {
}
