package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Each filter is a list of strings under a SerializedName of the same name. Any list is null until set,
 * and getters hand back the stored list itself, so edits by a caller change this object.
 */
public class FilterData implements Serializable {
    @SerializedName("country")
    private List<String> country;
    @SerializedName("customLabel")
    private List<String> customLabel;
    @SerializedName("label")
    private List<String> label;
    @SerializedName("sort")
    private List<String> sort;
    @SerializedName("status")
    private List<String> status;
    @SerializedName("tabName")
    private List<String> tabName;
    @SerializedName("time")
    private List<String> time;

    public List<String> getCountry() {
        return country;
    }

    public List<String> getCustomLabel() {
        return customLabel;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<String> getSort() {
        return sort;
    }

    public List<String> getStatus() {
        return status;
    }

    public List<String> getTabName() {
        return tabName;
    }

    public List<String> getTime() {
        return time;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public void setCustomLabel(List<String> customLabel) {
        this.customLabel = customLabel;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public void setTabName(List<String> tabName) {
        this.tabName = tabName;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }
}
