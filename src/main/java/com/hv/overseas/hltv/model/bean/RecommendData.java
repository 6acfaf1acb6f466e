/*
 * Serializable holder of a list of Card entries kept in the field named card.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendData implements Serializable {
    private List<Card> card;

    public List<Card> getCard() {
        return card;
    }
}
