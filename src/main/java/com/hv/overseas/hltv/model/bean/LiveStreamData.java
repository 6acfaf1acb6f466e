/*
 * Holds two lists of LiveStream entries, one under list and one under timeShift. Each entry has a
 * URL, channel id, name, hd string and default flag, filled by Gson from the keys in
 * SerializedName. Nothing here chooses a stream, so picking the entry with isDefault set is left
 * to callers.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveStreamData  implements Serializable {

    @SerializedName("timeShift")
    private List<LiveStream> timeShift;
    /**
     *  直播的地址
     */
    @SerializedName("list")
    private List<LiveStream> list;

    public List<LiveStream> getList() {
        return list;
    }

    public List<LiveStream> getTimeShift() {
        return timeShift;
    }

    public void setList(List<LiveStream> list) {
        this.list = list;
    }

    public void setTimeShift(List<LiveStream> timeShift) {
        this.timeShift = timeShift;
    }

    public static class LiveStream implements Serializable {
        @SerializedName("url")
        private String url;
        @SerializedName("channel_id")
        private String channelId;
        @SerializedName("name")
        private String name;
        @SerializedName("hd")
        private String hd;
        /**
         * A primitive boolean, so a missing key reads as false. More than one entry may be true,
         * since nothing here enforces a single default.
         */
        @SerializedName("isDefault")
        private boolean isDefault;

        public String getChannelId() {
            return channelId;
        }

        public String getHd() {
            return hd;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * The parameter is named aDefault because default is a Java keyword.
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
