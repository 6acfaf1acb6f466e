/*
 * Holds one download entry: a name, size, two image URLs, status, creation time, a checked flag
 * and a list of VideoTaskItem objects from the downloader library. It only stores values; nothing
 * here starts, tracks or updates downloads.
 */
package com.hv.overseas.hltv.model.bean;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.io.Serializable;
import java.util.List;

public class DownloadData implements  Serializable{
    private String name;
    private int size;
    private String picUrl;
    private String picLocalUrl;
    private int status;
    private long createTime;
    private List<VideoTaskItem> list;
    /**
     * isChecked, createTime and picLocalUrl are stored and serialized but left out of toString, so
     * logged output does not show them.
     */
    private boolean isChecked;

    public long getCreateTime() {
        return createTime;
    }

    public List<VideoTaskItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPicLocalUrl() {
        return picLocalUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Prints list through the list's own toString, so each VideoTaskItem decides how it appears. A
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "DownloadData{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", picUrl='" + picUrl + '\'' +
                ", status=" + status +
                ", list=" + list +
                '}';
    }

    /**
     * The setter drops the is prefix to pair with the isChecked getter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setList(List<VideoTaskItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicLocalUrl(String picLocalUrl) {
        this.picLocalUrl = picLocalUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
