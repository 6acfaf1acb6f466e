package com.hv.overseas.hltv.model.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ImportChannelSource implements Serializable {
    private String name;
    private String url;
    private boolean alive;
    /**
     * Selection state of the edit screens only; transient, so it is neither sent in the JSON nor kept.
     */
    private transient boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getAlive() {
        return alive;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * The channel as a JSON object, so that a list of sources prints as a JSON array
     * (BuildChannelGroupActivity builds its request body from that text).
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
