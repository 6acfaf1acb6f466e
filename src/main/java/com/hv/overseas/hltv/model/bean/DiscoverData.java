/*
 * Serializable holder of a list of Card entries together with an int total that is kept separately
 * from the list's size.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverData implements Serializable {
    private List<Card> list;
    private int total;

    public List<Card> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
