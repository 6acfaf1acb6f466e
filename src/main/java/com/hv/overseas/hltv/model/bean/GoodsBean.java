/*
 * Wraps a list of VipGoodsData under products. The list is null until set and returned uncopied.
 */
package com.hv.overseas.hltv.model.bean;

import java.util.List;

public class GoodsBean {


    private List<VipGoodsData> products;

    public List<VipGoodsData> getProducts() {
        return products;
    }

    public void setProducts(List<VipGoodsData> products) {
        this.products = products;
    }
}
