/*
 * Serializable wrapper around one list of Card entries, exposed as is by getList.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class CardListData implements Serializable {
    private List<Card> list;

    public List<Card> getList() {
        return list;
    }
}
