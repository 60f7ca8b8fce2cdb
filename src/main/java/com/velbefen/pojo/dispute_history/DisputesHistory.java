package com.velbefen.pojo.dispute_history;

/** Gson type of the dispute history reply; nothing reads its content. */
public class DisputesHistory {
}
