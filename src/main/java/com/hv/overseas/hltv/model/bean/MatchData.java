/*
 * Pairs one date string with the matches listed under it; MatchListData keeps a list of these
 * entries. The date string is stored without any parsing or checks.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class MatchData implements Serializable {
    private String date;
    private List<Match> matchList;

    public String getDate() {
        return this.date;
    }

    public List<Match> getMatchList() {
        return this.matchList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMatchList(List<Match> matchList) {
        this.matchList = matchList;
    }
}
