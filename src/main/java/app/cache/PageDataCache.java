/*
 * Holds page data in one process-wide instance that is created on first use. Callers share the tab
 * data and VOD page data through it.
 */
package app.cache;

import com.hv.overseas.hltv.model.bean.TabData;
import com.hv.overseas.hltv.model.bean.VodPageData;

/**
 * 页面数据缓存（单例）
 */
public class PageDataCache {
    private static PageDataCache instance = null;
    private VodPageData vodPageData;
    public TabData tabData;

    public static PageDataCache getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating their own instance.
            synchronized (PageDataCache.class) {
                if (instance == null)
                    instance = new PageDataCache();
            }
        }

        return instance;
    }

    /**
     * Unlike getInstance this never creates the instance, so it returns null until getInstance has
     * been called once.
     */
    public static PageDataCache peekInstance() {
        return instance;
    }

    public TabData getTabData() {
        return tabData;
    }

    public VodPageData getVodPageData() {
        return vodPageData;
    }

    public void setVodPageData(VodPageData vodPageData) {
        this.vodPageData = vodPageData;
    }

}
