/*
 * Two-level wrapper in which data holds a SearchList whose list holds VodInfoData entries.
 * Reaching the items takes getData().getList(), and either step is null when unset.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultData implements Serializable {
    private SearchList data;

    public SearchList getData() {
        return data;
    }

    public static class SearchList implements Serializable {
        private List<VodInfoData> list;

        public List<VodInfoData> getList() {
            return list;
        }
    }
}
