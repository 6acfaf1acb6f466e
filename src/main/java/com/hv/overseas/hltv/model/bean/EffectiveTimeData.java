/*
 * Wraps a list of strings under effectiveTimeList. The strings are not parsed here, and the list
 * is null until set.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class EffectiveTimeData implements Serializable {
    private List<String> effectiveTimeList;

    public List<String> getEffectiveTimeList() {
        return effectiveTimeList;
    }

    public void setEffectiveTimeList(List<String> effectiveTimeList) {
        this.effectiveTimeList = effectiveTimeList;
    }
}
