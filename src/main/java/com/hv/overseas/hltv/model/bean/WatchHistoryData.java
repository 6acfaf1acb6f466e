/*
 * Holds a list of watch history records with two int start values, named dianBoStart and
 * zhiBoStart. The class only stores the values, and nothing ties either start value to the size of
 * the record list.
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.WatchHistory;

import java.io.Serializable;
import java.util.List;

public class WatchHistoryData implements Serializable {
    /**
     * A primitive int that reads 0 when unset; it is separate from zhiBoStart, and changing one
     * does not change the other.
     */
    private int dianBoStart;
    private List<WatchHistory> records;
    private int zhiBoStart;

    public int getDianBoStart() {
        return this.dianBoStart;
    }

    public List<WatchHistory> getRecords() {
        return this.records;
    }

    public int getZhiBoStart() {
        return this.zhiBoStart;
    }

    public void setDianBoStart(int dianBoStart) {
        this.dianBoStart = dianBoStart;
    }

    public void setRecords(List<WatchHistory> records) {
        this.records = records;
    }

    public void setZhiBoStart(int zhiBoStart) {
        this.zhiBoStart = zhiBoStart;
    }
}
