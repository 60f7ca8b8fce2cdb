package com.velbefen.money_transfer_spaisa.pojo.bank_list;

/** Gson element type of BankBranchesInState; nothing reads its content. */
public class BankStateList {
}
