package com.velbefen.pojo.payment_request_history;

/** Gson type of the payment request history; nothing reads its content. */
public class PaymentRequestHistory {
}
