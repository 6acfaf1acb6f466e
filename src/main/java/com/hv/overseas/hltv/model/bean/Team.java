/*
 * Read-only serializable team entry with an image string, a name and an int score that is 0 when
 * unset.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class Team implements Serializable {
    private String image;
    private String name;
    private int score;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
