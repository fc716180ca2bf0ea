package com.zenrotor.huounion.sdk.pay;

/** Stand-in for the host SDK's order, made by its own server: the order id the host gave. */
public class OrderInfo {

    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
