/*
 * Holds the list of ChannelGroups entries; the getter returns the stored reference, which is null
 * until set.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class NewLiveChannelData implements Serializable {
    private List<ChannelGroups> channelGroups;

    public List<ChannelGroups> getChannelGroups() {
        return this.channelGroups;
    }

    public void setChannelGroups(List<ChannelGroups> channelGroups) {
        this.channelGroups = channelGroups;
    }
}
