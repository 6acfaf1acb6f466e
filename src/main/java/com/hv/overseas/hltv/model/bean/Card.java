/*
 * Serializable content card that carries display fields, a VIP state, watch progress and a play
 * url. Only id, name and img have setters, so the other fields keep the values given to them from
 * outside the class.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

/**
 * One content card: a film or series, or a live channel.
 */
public class Card implements Serializable {
    private String id;
    private String name;
    private String img;
    private String groupName;
    private String label;
    private String countStr;
    /**
     * Float score, which stays 0 when nothing sets it.
     */
    private float score;
    /**
     * 2 marks VIP-only content (the card shows a VIP badge).
     */
    private int state;
    /**
     * Watch progress in percent, 0 to 100.
     */
    private int playPercentage;
    private String url;
    private boolean isTimeShift;

    public String getId() {
        return id;
    }

    /**
     * These setters let a card be built or renamed in code as well as received whole.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLabel() {
        return label;
    }

    public String getCountStr() {
        return countStr;
    }

    public float getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public int getPlayPercentage() {
        return playPercentage;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The boolean getter keeps the field's own name, isTimeShift, instead of adding another is
     * prefix.
     */
    public boolean isTimeShift() {
        return isTimeShift;
    }
}
