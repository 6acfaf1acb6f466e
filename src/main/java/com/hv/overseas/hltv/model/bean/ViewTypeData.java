/*
 * Pairs a player SDK ViewType with a name, both fixed by the constructor. Unlike most beans here,
 * it is not Serializable.
 */
package com.hv.overseas.hltv.model.bean;

import com.telneria.playersdk.api.ViewType;

public class ViewTypeData {
    private ViewType type;
    private String name;

    public ViewType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public ViewTypeData(ViewType type, String name) {
        this.type = type;
        this.name = name;
    }
}
