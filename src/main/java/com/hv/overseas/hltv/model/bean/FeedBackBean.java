/*
 * Read-only serializable pair of an int id and a name; the class never assigns either field.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
