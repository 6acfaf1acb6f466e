/*
 * Plain serializable holder of one row's icon, name and code, each with an unchecked getter and
 * setter; the icon is kept as an int.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

public class SetBean implements Serializable {
    private int icon;
    private String name;
    private String code;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
