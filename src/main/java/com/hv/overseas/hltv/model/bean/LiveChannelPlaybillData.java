/*
 * Holds a title and a list of playbill entries read by Gson, each entry a program with start and
 * end times, a name, an id and a channel id. Start and end times are raw strings, so ordering or
 * comparing entries needs the caller to parse them. CommonEpisodeBean.CommonEpisodeInfo reads the
 * channel id, title and start time from an entry.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveChannelPlaybillData implements Serializable {

    @SerializedName("list")
    private List<LiveChannelPlaybill> list;

    /**
     * Has no SerializedName, so Gson reads it from a key named title.
     */
    private String title;

    public List<LiveChannelPlaybill> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<LiveChannelPlaybill> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Field names differ from the keys stime, etime, pname, pid and channel_id. A field can be
     * renamed freely, but the keys must stay as written.
     */
    public static class LiveChannelPlaybill implements Serializable {
        //开始时间
        @SerializedName("stime")
        private String startTime;
        //结束时间
        @SerializedName("etime")
        private String endTime;
        //直播节目名
        @SerializedName("pname")
        private String title;
        //直播节目id
        @SerializedName("pid")
        private String id;
        //渠道Id
        @SerializedName("channel_id")
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lists all five fields in declaration order; null values print as null.
         */
        @Override
        public String toString() {
            return "LiveChannelPlaybill{" +
                    "startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", title='" + title + '\'' +
                    ", id='" + id + '\'' +
                    ", channelId='" + channelId + '\'' +
                    '}';
        }


    }
}
