package com.velbefen.money_transfer_yesbank.pojo;

/** Gson element type of BankInStates; nothing reads its content. */
public class BankStateList {
}
