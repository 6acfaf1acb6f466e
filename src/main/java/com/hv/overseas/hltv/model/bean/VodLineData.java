/*
 * Carries a line speed as a float, its display text and a VIP flag. It has the same fields and
 * accessors as SpeedData, yet the two are separate types, so one cannot be passed where the other
 * is expected. Only the three-argument constructor exists.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class VodLineData implements Serializable {
    private boolean isVip;
    private float speed;
    private String speedStr;

    /**
     * The arguments are speed, text and flag, in that order; the values are stored as given, with
     * no check that the text matches the float.
     */
    public VodLineData(float speed, String speedStr, boolean isVip) {
        this.speed = speed;
        this.speedStr = speedStr;
        this.isVip = isVip;
    }

    public float getSpeed() {
        return this.speed;
    }

    public String getSpeedStr() {
        return this.speedStr;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
