/*
 * Serializable record of one watch-history entry: ids, names, an image, play time, type, progress
 * values, a count, a source value and a checked flag. It can be built empty and then filled
 * through setters, or filled in one call through the full constructor. Several fields have two
 * accessor spellings (getLId and getlId, setLId and setlId, isChecked and getIsChecked, setChecked
 * and setIsChecked), and setType has int and long overloads; each pair reads or writes the same
 * field.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

public class WatchHistory implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the field
     * layout stays compatible; changing it makes data serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 7788278377551094810L;

    private String cid;
    private String eid;
    private long lId;
    private String id;
    private String name;
    private String subName;
    private String chName;
    private String img;
    private long playTime;
    private long type;
    private long totalProgress;
    private long playProgress;
    private long num;
    private boolean isChecked;
    private long from;

    public WatchHistory() {
    }

    /**
     * The trailing parameters differ from the field order: from comes before isChecked here, so
     * positional callers must pass the long source value before the boolean.
     */
    public WatchHistory(String cid, String eid, long lId, String id, String name, String
            subName, String chName, String img, long playTime, long type, long totalProgress, long playProgress, long num, long from, boolean isChecked) {
        this.cid = cid;
        this.eid = eid;
        this.lId = lId;
        this.id = id;
        this.name = name;
        this.subName = subName;
        this.chName = chName;
        this.img = img;
        this.playTime = playTime;
        this.type = type;
        this.totalProgress = totalProgress;
        this.playProgress = playProgress;
        this.num = num;
        this.from = from;
        this.isChecked = isChecked;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Both getLId and getlId return lId, so either spelling reads the same value.
     */
    public long getLId() {
        return lId;
    }

    public long getlId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public void setlId(long lId) {
        this.lId = lId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    /**
     * The int argument widens to long; with an int argument Java picks this overload, and
     * setType(3) stores the same value as setType(3L).
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
