/*
 * Wraps the list of per-date MatchData entries; a getter returns the same list reference it was
 * given.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class MatchListData implements Serializable {
    /**
     * The field is named matchDate but holds MatchData groups, and each group carries its own date
     * and matches.
     */
    private List<MatchData> matchDate;

    public List<MatchData> getMatchDate() {
        return this.matchDate;
    }

    public void setMatchDate(List<MatchData> matchDate) {
        this.matchDate = matchDate;
    }
}
