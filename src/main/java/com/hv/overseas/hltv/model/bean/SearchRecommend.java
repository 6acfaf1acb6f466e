/*
 * Serializable holder of a list of Card entries kept in the field named data.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class SearchRecommend implements Serializable {
    private List<Card> data;

    public List<Card> getData() {
        return data;
    }
}
