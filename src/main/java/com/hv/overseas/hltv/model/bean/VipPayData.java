/*
 * Holds an order id and a payment string as returned for one purchase; neither value is checked or
 * parsed.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class VipPayData implements Serializable {
    private String orderId;
    private String payment;

    public String getOrderId() {
        return this.orderId;
    }

    public String getPayment() {
        return this.payment;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
