/*
 * Holds one final url that its only constructor sets and nothing changes afterwards.
 */
package com.hv.overseas.hltv.model.bean;

public final class LiveWebMappingBean {
    private final String url;

    public LiveWebMappingBean() {
        this.url = "";
    }

    public final String getUrl() {
        return this.url;
    }
}
