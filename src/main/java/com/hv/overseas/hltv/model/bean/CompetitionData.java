/*
 * Wraps one list of Competition entries under competitionItem. The list is null until set and
 * returned as the same object.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class CompetitionData implements Serializable {
    private List<Competition> competitionItem;

    public List<Competition> getCompetitionItem() {
        return competitionItem;
    }

    public void setCompetitionItem(List<Competition> competitionItem) {
        this.competitionItem = competitionItem;
    }
}
