/*
 * Wraps a list of SelfBuildChannelGroup entries under the name "sources"; the list reference is
 * stored and returned as is.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class SelfBuildChannelGroupData implements Serializable {
    private List<SelfBuildChannelGroup> sources;

    public List<SelfBuildChannelGroup> getSources() {
        return this.sources;
    }

    public void setSources(List<SelfBuildChannelGroup> sources) {
        this.sources = sources;
    }
}
