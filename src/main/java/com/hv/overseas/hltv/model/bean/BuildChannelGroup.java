/*
 * Serializable named group of ImportChannelSource entries. getSources returns the held list
 * itself, so changes made to that list show up in the group.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class BuildChannelGroup implements Serializable {
    private String name;
    private List<ImportChannelSource> sources;

    public String getName() {
        return name;
    }

    public List<ImportChannelSource> getSources() {
        return sources;
    }
}
