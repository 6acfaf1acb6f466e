/*
 * Holds a list of ChannelInfo entries, each with a channel id, name, picture and group id, read by
 * Gson from the keys in SerializedName. ChannelInfo.name has no annotation, so Gson reads it from
 * a key matching the field name.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveChannel implements Serializable {

    @SerializedName("list")
    private List<ChannelInfo> list;

    public List<ChannelInfo> getList() {
        return list;
    }

    public void setList(List<ChannelInfo> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can exist apart from a LiveChannel.
     */
    public static class ChannelInfo implements Serializable {
        @SerializedName("channelId")
        private String channelId;
        private String name;
        @SerializedName("pic")
        private String pic;
        /**
         * Stored as plain text; nothing here checks that it matches any group.
         */
        @SerializedName("groupId")
        private String groupId;

        public String getChannelId() {
            return channelId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

}
