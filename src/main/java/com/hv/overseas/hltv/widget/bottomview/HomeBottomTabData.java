package com.hv.overseas.hltv.widget.bottomview;

/** One bottom tab as home_tab_data_new.json describes it: a string resource key and its icons. */
public class HomeBottomTabData {
    private String tabName;
    private String lottieUrl;
    private String selectIcon;
    private String unSelectIcon;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public String getUnSelectIcon() {
        return unSelectIcon;
    }
}
