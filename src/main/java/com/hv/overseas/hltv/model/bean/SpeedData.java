/*
 * Carries one speed reading as a float, its display text and a VIP flag. The constructor is the
 * only one, so all three values must be given up front, though the setters can change each one
 * later. Nothing keeps the text matching the float.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class SpeedData implements Serializable {
    private boolean isVip;
    private float speed;
    private String speedStr;

    /**
     * Arguments come in the order speed, text, flag; because the types differ, a call with swapped
     * arguments fails to compile.
     */
    public SpeedData(float speed, String speedStr, boolean isVip) {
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
