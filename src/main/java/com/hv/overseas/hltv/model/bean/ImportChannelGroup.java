/*
 * Serializable channel group with an id, a name and a list of ImportChannelSource entries, plus a
 * selection flag that can be changed.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class ImportChannelGroup implements Serializable {
    private String id;
    private String name;
    private List<ImportChannelSource> source;
    /**
     * Unlike the transient isChecked in ImportChannelSource, this flag is an ordinary field, so it
     * is serialized along with the group.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ImportChannelSource> getSource() {
        return source;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
