package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int id;
    private String avatar;
    private String name;
    private String email;
    /**
     * VIP end and server "now", both in the same server clock; the user is VIP while
     * expireTime > currTime.
     */
    private long expireTime;
    private long currTime;
    private boolean isNew;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCurrTime() {
        return currTime;
    }

    public boolean isNew() {
        return isNew;
    }
}
