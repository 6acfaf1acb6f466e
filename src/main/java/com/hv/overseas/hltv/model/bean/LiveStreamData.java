package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import o000o0OO.FieldKey;

/**
 * timeShift and list hold the same LiveStream type, and either one is null until set.
 */
public class LiveStreamData  implements Serializable {

    @FieldKey("timeShift")
    private List<LiveStream> timeShift;
    /**
     *  直播的地址
     */
    @FieldKey("list")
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

    public static class LiveStream {
        @FieldKey("url")
        private String url;
        @FieldKey("channel_id")
        private String channelId;
        @FieldKey("name")
        private String name;
        @FieldKey("hd")
        private String hd;
        /**
         * isDefault is a primitive boolean, so an entry reads false when never set. hd is a
         * String, not a flag. The accessors are named isDefault and setDefault.
         */
        @FieldKey("isDefault")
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
