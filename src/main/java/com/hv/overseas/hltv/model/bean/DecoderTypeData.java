/*
 * Pairs a player SDK DecoderType with a name. Both are fixed by the constructor, and neither has a
 * setter.
 */
package com.hv.overseas.hltv.model.bean;

import com.telneria.playersdk.api.DecoderType;

public class DecoderTypeData {
    private DecoderType type;
    private String name;

    public DecoderType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public DecoderTypeData(DecoderType type, String name) {
        this.type = type;
        this.name = name;
    }
}
