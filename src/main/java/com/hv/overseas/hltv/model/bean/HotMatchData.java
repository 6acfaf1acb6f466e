/*
 * Wraps a list of Match items under hotMatchList. The list is null until set and returned as
 * stored.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class HotMatchData implements Serializable {
    private List<Match> hotMatchList;

    public List<Match> getHotMatchList() {
        return hotMatchList;
    }

    public void setHotMatchList(List<Match> hotMatchList) {
        this.hotMatchList = hotMatchList;
    }
}
