/*
 * A named list of Card entries that is also an AbsMultiListItem, so it can be placed wherever such
 * an item is expected.
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;

import java.util.List;

public class CardList extends AbsMultiListItem {
    private String name;
    private List<Card> cards;

    public String getName() {
        return name;
    }

    public List<Card> getCards() {
        return cards;
    }
}
