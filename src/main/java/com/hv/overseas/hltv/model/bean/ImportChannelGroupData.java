/*
 * Wraps a list of ImportChannelGroup entries under sources. The list is null until set and
 * returned uncopied.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class ImportChannelGroupData implements Serializable {
    private List<ImportChannelGroup> sources;

    public List<ImportChannelGroup> getSources() {
        return sources;
    }

    public void setSources(List<ImportChannelGroup> sources) {
        this.sources = sources;
    }
}
