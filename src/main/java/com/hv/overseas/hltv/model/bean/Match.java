/*
 * Describes one match: its competition, its teams, its timing, its banners and its status. The
 * class only stores values and checks none of them. Getters hand back the same list reference the
 * setter stored, so a change made to that list by a caller also shows up here. The nested
 * constants give names to the int values that the status field can hold.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class declares no constructor, so it has the default one and every field starts at null,
 * false or 0 until a setter or deserializer fills it.
 */
public class Match implements Serializable {
    private String competition;
    /**
     * Holds Team entries in whatever order the setter was given; nothing here limits how many
     * there are or checks for duplicates.
     */
    private List<Team> confrontTeams;
    /**
     * Exposed as isFocus() and setFocus(boolean), so bean tools see a property named "focus"
     * rather than "isFocus".
     */
    private boolean isFocus;
    private String keyWord;
    private String matchID;
    private String phoneBanner;
    private String purl;
    /**
     * A boxed Long, so it is null when never set, and unboxing that result to long throws
     * NullPointerException; timeStamp below is a primitive and reads 0 instead.
     */
    private Long startTime;
    private int status;
    private long timeStamp;
    private String title;
    private String tvBanner;

    /**
     * Named int values for status: 0 not started, 1 live, 2 finished, 3 focus; setStatus accepts
     * any int, so no setter here ever checks against this set.
     */
    public interface Status {
        public static final int FINISH = 2;
        public static final int FOCUS = 3;
        public static final int LIVE = 1;
        public static final int NOT_START = 0;
    }

    public String getCompetition() {
        return this.competition;
    }

    public List<Team> getConfrontTeams() {
        return this.confrontTeams;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public String getMatchID() {
        return this.matchID;
    }

    public String getPhoneBanner() {
        return this.phoneBanner;
    }

    public String getPurl() {
        return this.purl;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTvBanner() {
        return this.tvBanner;
    }

    public boolean isFocus() {
        return this.isFocus;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public void setConfrontTeams(List<Team> confrontTeams) {
        this.confrontTeams = confrontTeams;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public void setPhoneBanner(String phoneBanner) {
        this.phoneBanner = phoneBanner;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvBanner(String tvBanner) {
        this.tvBanner = tvBanner;
    }
}
