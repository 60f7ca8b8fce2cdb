package com.velbefen.pojo.walletbalance;

/** Gson type of the wallet balance reply; nothing reads its content. */
public class WalletBalance {
}
