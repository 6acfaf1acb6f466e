/*
 * Serializable page payload holding a list of Banners, each with id, title, desc and minPoster
 * strings, and a list of Cards sections, each a named Card list. Banners are read-only, while
 * Cards also carries a tabName that callers can fill in.
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;

import java.io.Serializable;
import java.util.List;

public class VodPageData implements Serializable {
    private List<Banners> banners;
    private List<Cards> cards;

    public List<Banners> getBanners() {
        return banners;
    }

    public List<Cards> getCards() {
        return cards;
    }

    public static class Banners implements Serializable {
        private String id;
        private String title;
        private String desc;
        private String minPoster;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getMinPoster() {
            return minPoster;
        }
    }

    /**
     * Extends AbsMultiListItem, as CardList does, so a section can be used wherever such an item
     * is expected.
     */
    public static class Cards extends AbsMultiListItem {
        private String name;
        private List<Card> card;
        private String tabName;

        public String getName() {
            return name;
        }

        public List<Card> getCard() {
            return card;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }
}
