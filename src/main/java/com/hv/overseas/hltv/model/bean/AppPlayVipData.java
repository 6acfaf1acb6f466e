/*
 * Carries a flat set of string fields plus an optional nested WxAppPayInfoBean with a second,
 * separate set of strings. No field is computed or checked: each getter returns what its setter or
 * Java deserialization stored, and everything is null until then. Because the class is
 * Serializable, the nested bean must be Serializable too. Otherwise writing an instance with a
 * non-null WxAppPayInfo would throw NotSerializableException.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class AppPlayVipData implements Serializable {


    /**
     * appId, nonceStr, signType and timeStamp also appear inside WxAppPayInfoBean. The two copies
     * are independent, so setting one never updates the other.
     */
    private String appId;
    private String channelType;
    /**
     * Opaque text; nothing in this class parses it.
     */
    private String data;

    private String mchid;
    private String nonceStr;
    private String orderId;
    private String paySign;
    private String signType;
    /**
     * Kept as a string, so any numeric use needs a parse by the caller, and a malformed value only
     * fails there.
     */
    private String timeStamp;
    private String transactionId;
    private String url;
    /**
     * The only field starting with a capital letter. Its getter and setter still use the
     * WxAppPayInfo form.
     */
    private WxAppPayInfoBean WxAppPayInfo;

    public String getAppId() {
        return appId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getData() {
        return data;
    }

    public String getMchid() {
        return mchid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public WxAppPayInfoBean getWxAppPayInfo() {
        return WxAppPayInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the next line refers to the field.
     */
    public void setWxAppPayInfo(WxAppPayInfoBean wxAppPayInfo) {
        WxAppPayInfo = wxAppPayInfo;
    }

    /**
     * Static nested, so it can be built and set without an outer instance. All its fields are
     * strings that start null.
     */
    public static class WxAppPayInfoBean implements Serializable {

        private String appId;
        private String nonceStr;
        private String partnerId;
        private String payPackage;
        private String prepayId;
        private String sign;
        private String signType;
        private String timeStamp;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPayPackage() {
            return payPackage;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayPackage(String payPackage) {
            this.payPackage = payPackage;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }


}
