/*
 * Describes one video title: its text details, three float scores, its status and VIP marker, a
 * favorite flag, and episodes that each carry a list of playable streams. Reading a stream means
 * going through the episode list and then its streams, for example
 * getEpisodes().get(0).getVideoLine().get(0). The playback state (checked, isPlayError, isCanPlay)
 * lives on each Videos entry. The title-level fields currentEp and currentPlayId are plain ints
 * that nothing links to those lists.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class VodInfoData implements Serializable {
    private String actor;
    private String chname;
    private String countStr;
    private String country;
    /**
     * Neither currentEp nor currentPlayId is checked against the episode list or its streams, so
     * either can point past the end or at nothing.
     */
    private int currentEp;
    private int currentPlayId;
    private String customLabel;
    private String desc;
    private String director;
    /**
     * doubanScore, score and tmdbScore are primitive floats, so a missing score reads as 0.0 and
     * looks the same as a real zero.
     */
    private float doubanScore;
    private List<VideoEpisode> episodes;
    /**
     * Stored separately from episodes, so eptotal and getEpisodes().size() can differ; for example
     * eptotal can be 40 while only 12 episodes are loaded.
     */
    private int eptotal;
    private String id;
    /**
     * Exposed as isFavorite() and setFavorite(boolean), so bean tools see the property as
     * "favorite".
     */
    private boolean isFavorite;
    private String label;
    private String language;
    private String name;
    private String picurl;
    private String posterUrl;
    private float score;
    private int status;
    private String time;
    private float tmdbScore;
    /**
     * An int that defaults to 0 and is never read by isVip(); that method looks only at a stream's
     * line string.
     */
    private int vip_info;

    /**
     * One episode, holding its ids, its order number, an info string and its streams.
     */
    public static class VideoEpisode implements Serializable {
        private String air_date;
        private String eid;
        private String epInfo;
        private int eporder;
        /**
         * The field is named streams but its accessors are getVideoLine and setVideoLine. Bean
         * tools therefore see a property called "videoLine", while field-based mappers read and
         * write "streams".
         */
        private List<Videos> streams;

        public String getAir_date() {
            return this.air_date;
        }

        public String getEid() {
            return this.eid;
        }

        public String getEpInfo() {
            return this.epInfo;
        }

        /**
         * An int that nothing checks against the episode's position in the list, so order and
         * index can differ.
         */
        public int getEporder() {
            return this.eporder;
        }

        public List<Videos> getVideoLine() {
            return this.streams;
        }

        public void setAir_date(String air_date) {
            this.air_date = air_date;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setEpInfo(String epInfo) {
            this.epInfo = epInfo;
        }

        public void setEporder(int eporder) {
            this.eporder = eporder;
        }

        public void setVideoLine(List<Videos> streams) {
            this.streams = streams;
        }
    }

    /**
     * A single playable stream, carrying its line, name, URL, two long ids and three playback
     * flags.
     */
    public static class Videos implements Serializable {
        /**
         * Protected rather than private, so a subclass can set it directly without calling
         * setChecked.
         */
        protected boolean checked;
        private String line;
        private String name;
        private String purl;
        private long vid;
        private long lId;
        /**
         * A new stream starts with isPlayError false and isCanPlay true, so it counts as playable
         * until a setter says otherwise.
         */
        private boolean isPlayError = false;
        private boolean isCanPlay = true;

        public String getLine() {
            return this.line;
        }

        public String getName() {
            return this.name;
        }

        public String getPurl() {
            return this.purl;
        }

        public long getVid() {
            return this.vid;
        }

        /**
         * The accessor keeps the lowercase "l" of the field name; by bean naming rules the
         * property is "lId".
         */
        public long getlId() {
            return this.lId;
        }

        public boolean isCanPlay() {
            return this.isCanPlay;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public boolean isPlayError() {
            return this.isPlayError;
        }

        /**
         * Returns true only when line equals "official", matched exactly and case by case; for
         * example "Official" and a null line both return false. equals is called on the literal,
         * so a null line cannot throw.
         */
        public boolean isVip() {
            return "official".equals(this.line);
        }

        public void setCanPlay(boolean isCanPlay) {
            this.isCanPlay = isCanPlay;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayError(boolean isPlayError) {
            this.isPlayError = isPlayError;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }

        public void setVid(long vid) {
            this.vid = vid;
        }

        public void setlId(long lId) {
            this.lId = lId;
        }
    }

    public String getActor() {
        return this.actor;
    }

    public String getChname() {
        return this.chname;
    }

    public String getCountStr() {
        return this.countStr;
    }

    public String getCountry() {
        return this.country;
    }

    public int getCurrentEp() {
        return this.currentEp;
    }

    public int getCurrentPlayId() {
        return this.currentPlayId;
    }

    public String getCustomLabel() {
        return this.customLabel;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDirector() {
        return this.director;
    }

    public float getDoubanScore() {
        return this.doubanScore;
    }

    public List<VideoEpisode> getEpisodes() {
        return this.episodes;
    }

    public int getEptotal() {
        return this.eptotal;
    }

    public String getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getName() {
        return this.name;
    }

    public String getPicurl() {
        return this.picurl;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public float getScore() {
        return this.score;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTime() {
        return this.time;
    }

    public float getTmdbScore() {
        return this.tmdbScore;
    }

    public int getVip_info() {
        return this.vip_info;
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentEp(int currentEp) {
        this.currentEp = currentEp;
    }

    public void setCurrentPlayId(int currentPlayId) {
        this.currentPlayId = currentPlayId;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDoubanScore(float doubanScore) {
        this.doubanScore = doubanScore;
    }

    public void setEpisodes(List<VideoEpisode> episodes) {
        this.episodes = episodes;
    }

    public void setEptotal(int eptotal) {
        this.eptotal = eptotal;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTmdbScore(float tmdbScore) {
        this.tmdbScore = tmdbScore;
    }

    public void setVip_info(int vip_info) {
        this.vip_info = vip_info;
    }
}
