package com.velbefen.money_transfer_spaisa.pojo.state_list;

/** Gson type of the state-list reply; nothing reads its content. */
public class StateArrayListData {
}
