/*
 * Holds app settings read by Gson: a list of PageTab entries and two card id strings. Each field
 * is filled from the key in its SerializedName. A field can therefore be renamed without touching
 * the JSON, but changing a key alters what is read.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName keys differ from some field names: recommend_card pairs with vodRecommendCardId and
 * recommend_live_card with liveRecommendCardId.
 */
public class AppConfig implements Serializable {
    /**
     * Null when the key is absent from the input.
     */
    @SerializedName("tabs")
    private List<PageTab> tabs;
    @SerializedName("recommend_card")
    private String vodRecommendCardId;
    @SerializedName("recommend_live_card")
    private String liveRecommendCardId;

    public String getLiveRecommendCardId() {
        return liveRecommendCardId;
    }

    public List<PageTab> getTabs() {
        return tabs;
    }

    public String getVodRecommendCardId() {
        return vodRecommendCardId;
    }

    public void setLiveRecommendCardId(String liveRecommendCardId) {
        this.liveRecommendCardId = liveRecommendCardId;
    }

    public void setTabs(List<PageTab> tabs) {
        this.tabs = tabs;
    }

    public void setVodRecommendCardId(String vodRecommendCardId) {
        this.vodRecommendCardId = vodRecommendCardId;
    }

    /**
     * Static nested, so a tab can exist without an AppConfig. The tablist_id key is read into
     * tabListId.
     */
    public static class PageTab implements Serializable{
        @SerializedName("lan")
        private String lan;
        @SerializedName("tablist_id")
        private String tabListId;

        public String getLan() {
            return lan;
        }

        public String getTabListId() {
            return tabListId;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public void setTabListId(String tabListId) {
            this.tabListId = tabListId;
        }
    }
}
