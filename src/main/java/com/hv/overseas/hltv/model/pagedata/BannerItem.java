/*
 * Multi-list item that carries a list of BannerInfo entries and a tab name; the setter keeps the
 * caller's list reference, so later changes to that list show through here.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.util.List;

public class BannerItem extends AbsMultiListItem {
    private List<BannerInfo> bannerInfoList;
    private String tabName;

    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
