/*
 * Read-only serializable holder of an actor's avatar and name; the class itself never assigns
 * either field.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class Actor implements Serializable {
    private String avatar;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
