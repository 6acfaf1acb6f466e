/*
 * Serializable wrapper holding a list of FavoriteVideoData, the same entity type that
 * FavoriteVideoDataDao stores.
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;

import java.io.Serializable;
import java.util.List;

public class FavoriteData implements Serializable {
    private List<FavoriteVideoData> list;

    public List<FavoriteVideoData> getList() {
        return list;
    }
}
