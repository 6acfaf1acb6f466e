/*
 * Describes one VIP product offer: a product code, count and description, two int prices, a unit
 * and three marker strings. It is a plain holder with one getter and one setter per field. Nothing
 * relates price to usdPrice, and nothing checks for negative or zero values.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class VipGoodsData implements Serializable {
    private String cornerMark;
    private String discountMark;
    /**
     * The accessors are getPCode and setPCode. By bean naming rules the property becomes "PCode",
     * so it differs from the field name pCode that field-based mappers use.
     */
    private String pCode;
    private int pCount;
    private String pDesc;
    /**
     * price and usdPrice are separate ints; neither is worked out from the other, and both read 0
     * when unset.
     */
    private int price;
    private String tagMark;
    private String unit;
    private int usdPrice;

    public String getCornerMark() {
        return this.cornerMark;
    }

    public String getDiscountMark() {
        return this.discountMark;
    }

    public String getPCode() {
        return this.pCode;
    }

    public int getPCount() {
        return this.pCount;
    }

    public String getPDesc() {
        return this.pDesc;
    }

    public int getPrice() {
        return this.price;
    }

    public String getTagMark() {
        return this.tagMark;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getUsdPrice() {
        return this.usdPrice;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setDiscountMark(String discountMark) {
        this.discountMark = discountMark;
    }

    public void setPCode(String pCode) {
        this.pCode = pCode;
    }

    public void setPCount(int pCount) {
        this.pCount = pCount;
    }

    public void setPDesc(String pDesc) {
        this.pDesc = pDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTagMark(String tagMark) {
        this.tagMark = tagMark;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUsdPrice(int usdPrice) {
        this.usdPrice = usdPrice;
    }
}
