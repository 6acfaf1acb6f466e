/*
 * Plain serializable holder whose fields are filled either through the setters or by deserializing
 * a server reply or database row, with no checks on any value. Every field has a getter and a
 * setter except state, which has no setter here and so keeps whatever deserialization put in it,
 * or 0 for an object built with new.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

/**
 * A favourite (film or live channel), kept in the local database (FavoriteVideoDataDao, newest
 * collectionTime first) and sent by the server in FavoriteData lists.
 */
public class FavoriteVideoData implements Serializable {
    /**
     * The id is a string, so ids compare with equals and are never parsed as numbers by this
     * class.
     */
    private String id;
    private String img;
    private String name;
    private int type;
    private String countStr;
    /**
     * Stored as a float, so a decimal score such as 8.5 keeps its fraction.
     */
    private float score;
    private int state;
    /**
     * Left at 0 until setCollectionTime is called, so a new, unset favourite sorts as the oldest.
     */
    private long collectionTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCountStr() {
        return countStr;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }
}
