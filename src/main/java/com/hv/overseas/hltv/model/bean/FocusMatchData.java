/*
 * Wraps a list of Match items under matchItemList. The list is null until set and returned without
 * copying.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class FocusMatchData implements Serializable {
    private List<Match> matchItemList;

    public List<Match> getMatchItemList() {
        return matchItemList;
    }

    public void setMatchItemList(List<Match> matchItemList) {
        this.matchItemList = matchItemList;
    }
}
