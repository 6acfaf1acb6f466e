/*
 * Serializable data holder for one banner entry: an image string, a jump id with an int jump type,
 * and a name and sub-name. Each field has a plain getter and setter with no checks, so the strings
 * may stay null and jumpType defaults to 0.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    private String image;
    private String jumpId;
    private int jumpType;
    private String name;
    private String subName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subname) {
        this.subName = subname;
    }
}
