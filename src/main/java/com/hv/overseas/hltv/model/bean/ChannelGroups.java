/*
 * Groups a list of Card channels under a name and an int type. type defaults to 0, the list and
 * name stay null until set, and the list is returned without copying.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelGroups implements Serializable {
    private List<Card> channels;
    private String name;
    private int type;

    public List<Card> getChannels() {
        return channels;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setChannels(List<Card> channels) {
        this.channels = channels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
