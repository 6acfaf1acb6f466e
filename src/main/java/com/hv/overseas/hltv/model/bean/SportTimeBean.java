/*
 * Holds one selectable date entry: the date, two more strings drawn from it, and a selected flag.
 * Unlike most beans in this package it does not implement Serializable.
 */
package com.hv.overseas.hltv.model.bean;

public class SportTimeBean {
    private String date;
    private String dateDay;
    private String dateXq;
    private boolean isSelect;

    /**
     * The parameter order (date, dateXq, dateDay) differs from the field order (date, dateDay,
     * dateXq). Both middle arguments are Strings, so swapping them compiles without error and
     * silently stores each in the wrong field.
     */
    public SportTimeBean(String date, String dateXq, String dateDay, boolean isSelect) {
        this.date = date;
        this.dateXq = dateXq;
        this.dateDay = dateDay;
        this.isSelect = isSelect;
    }

    public String getDate() {
        return this.date;
    }

    public String getDateDay() {
        return this.dateDay;
    }

    public String getDateXq() {
        return this.dateXq;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateXq(String dateXq) {
        this.dateXq = dateXq;
    }

    /**
     * Flips only this entry; nothing here clears the flag on other entries, so any rule that only
     * one entry is selected must be kept by the caller.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
