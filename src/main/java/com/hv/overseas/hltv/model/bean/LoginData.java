/*
 * Serializable pair of a token string and a UserInfo, both read-only since the class has no
 * setters.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class LoginData implements Serializable {
    private String token;
    private UserInfo user;

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }
}
