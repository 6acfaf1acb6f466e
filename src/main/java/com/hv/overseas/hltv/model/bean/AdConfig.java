/*
 * Holds a list of ad entries. Each entry stores a name, position, link, end time and image, and
 * nothing here validates, sorts or filters them. Getters return the stored list as is, so a
 * caller's edits to it change this object.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class AdConfig implements Serializable {
    /**
     * Null until setAd is called, and kept distinct from an empty list.
     */
    private List<Advertise> ad;
    public List<Advertise> getAd() {
        return ad;
    }
    public void setAd(List<Advertise> ad) {
        this.ad = ad;
    }

    /**
     * Static nested, so entries can exist without an AdConfig. position and endTime are boxed
     * Integers that may be null, and unboxing a null one throws NullPointerException.
     */
    public static class Advertise implements Serializable {
        //名字
        private String name;
        //广告位置
        private Integer position;
        //广告链接
        private String jump;
        //广告结束时间
        private Integer endTime;
        //广告图片
        private String img;
        public Integer getEndTime() {
            return endTime;
        }

        public String getImg() {
            return img;
        }

        public String getJump() {
            return jump;
        }

        public String getName() {
            return name;
        }

        public Integer getPosition() {
            return position;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }
}
