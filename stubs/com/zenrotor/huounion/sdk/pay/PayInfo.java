package com.zenrotor.huounion.sdk.pay;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class PayInfo {

    private final String cpOrderId;
    private final String productId;
    private final int productCnt;
    private final float productPrice;

    public PayInfo(String cpOrderId, String productId, int productCnt, float productPrice) {
        this.cpOrderId = cpOrderId;
        this.productId = productId;
        this.productCnt = productCnt;
        this.productPrice = productPrice;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductCnt() {
        return productCnt;
    }

    public float getProductPrice() {
        return productPrice;
    }
}
