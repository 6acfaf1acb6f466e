/*
 * Holds a titled list of CommonEpisodeInfo entries and lets an entry be filled from either a
 * FavoriteVideoData or a live playbill. Each converter overwrites fields on the entry itself and
 * returns that same entry. Calls can therefore chain straight after new CommonEpisodeInfo().
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;

import java.util.List;

public class CommonEpisodeBean {


    private String id;
    private String title;
    private List<CommonEpisodeInfo> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<CommonEpisodeInfo> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<CommonEpisodeInfo> list) {
        this.list = list;
    }

    public static class CommonEpisodeInfo {

        private String pic;
        //1直播 2点播
        private int type;
        private String cid;
        private String name;
        private String sub_name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getSub_name() {
            return sub_name;
        }

        public int getType() {
            return type;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Sets type 2, turns the id into text through String.valueOf, and copies name and image.
         * sub_name is left as it was, so an entry first filled from a playbill keeps its old start
         * time. A null vodInfo throws NullPointerException.
         */
        public CommonEpisodeInfo vodInfoToEpisodeInfo(FavoriteVideoData vodInfo) {
            this.cid = String.valueOf(vodInfo.getId());
            this.type = 2;
            this.name = vodInfo.getName();
            this.pic = vodInfo.getImg();
            return this;
        }

        /**
         * Sets type 1, copies the channel id and title, and stores the playbill start time in
         * sub_name. pic is not touched, so it keeps whatever was set before. A null argument
         * throws NullPointerException.
         */
        public CommonEpisodeInfo liveChannelPlayBillToEpisodeInfo(LiveChannelPlaybillData.LiveChannelPlaybill liveChannelPlaybill) {
            this.cid = liveChannelPlaybill.getChannelId();
            this.type = 1;
            this.name = liveChannelPlaybill.getTitle();
            this.sub_name = liveChannelPlaybill.getStartTime();
            return this;
        }
    }


}
