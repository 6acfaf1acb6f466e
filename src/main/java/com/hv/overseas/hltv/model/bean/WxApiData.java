/*
 * Holds the single app id string a reply carries, read through getAppId only.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class WxApiData implements Serializable {
    private String appId;

    public String getAppId() {
        return appId;
    }
}
