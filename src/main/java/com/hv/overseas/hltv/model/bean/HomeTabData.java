/*
 * Serializable list of HomeTab entries, each pairing a tab name with a pageId string. Neither
 * class has setters, and HomeTab is static, so it needs no HomeTabData instance.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTabData implements Serializable {
    private List<HomeTab> data;

    public List<HomeTab> getData() {
        return data;
    }

    public static class HomeTab implements Serializable {
        private String name;
        private String pageId;

        public String getName() {
            return name;
        }

        public String getPageId() {
            return pageId;
        }
    }
}
