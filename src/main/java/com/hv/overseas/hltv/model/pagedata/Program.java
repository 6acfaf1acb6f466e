/*
 * Serializable program schedule entry: program id, program name, program list name, horizontal
 * image, start and end times, a booking flag, an open id and a source value, each behind a plain
 * getter and setter.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

public class Program implements Serializable {
    /**
     * startTime and endTime are raw longs; nothing here checks that endTime comes after startTime.
     */
    private long endTime;//结束时间
    private String hImage;//横图
    /**
     * Kept as an int rather than a boolean, and no range of values is enforced here.
     */
    private int isBook;
    private String name;//节目名称
    private String openId;
    private String programId;//节目id
    private String programName;//节目单名称
    private int source;
    private long startTime;//开始时间

    public long getEndTime() {
        return endTime;
    }

    public int getIsBook() {
        return isBook;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public int getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * These accessors keep the lowercase h in their names (gethImage, sethImage), so callers must
     * use that exact spelling.
     */
    public String gethImage() {
        return hImage;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsBook(int isBook) {
        this.isBook = isBook;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void sethImage(String hImage) {
        this.hImage = hImage;
    }
}
