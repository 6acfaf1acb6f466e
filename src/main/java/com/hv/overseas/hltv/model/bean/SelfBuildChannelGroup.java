/*
 * Serializable channel group with an id, a name, two int counts (num and activationNum) and a
 * selection flag. Only isChecked has a setter, so the other fields keep the values given from
 * outside.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class SelfBuildChannelGroup implements Serializable {
    private String id;
    private String name;
    private int num;
    private int activationNum;
    /**
     * Not transient, unlike ImportChannelSource's isChecked, so it is serialized too.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getActivationNum() {
        return activationNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
