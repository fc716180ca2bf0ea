package com.zenrotor.huounion.sdk.pay;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class PayInfoWrapper {

    public PayInfo payInfo;
    public OrderInfo orderInfo;

    public PayInfoWrapper(PayInfo payInfo, OrderInfo orderInfo) {
        this.payInfo = payInfo;
        this.orderInfo = orderInfo;
    }
}
