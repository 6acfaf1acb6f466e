/*
 * Serializable, mutable pair of an int icon and a text string, filled through setters because no
 * constructor takes them.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class MineUseActionBean implements Serializable {
    private int icon;
    private String text;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
