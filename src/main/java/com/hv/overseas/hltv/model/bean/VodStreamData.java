/*
 * Maps a JSON object with a "list" array, where each element has "bitrate", "name" and "purl"
 * strings, to a list of stream objects. Gson uses the SerializedName values, so the JSON keys stay
 * fixed even if a Java field is renamed. The bitrate stays a string, and nothing converts it to a
 * number or sorts by it.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VodStreamData implements Serializable {
    /**
     * The JSON key equals the field name; the annotation keeps the two tied, so renaming the field
     * does not change the key.
     */
    @SerializedName("list")
    private List<VodStream> list;

    /**
     * A single stream entry. An element missing any key leaves that field null after parsing.
     */
    public static class VodStream implements Serializable {
        @SerializedName("bitrate")
        private String bitrate;
        @SerializedName("name")
        private String name;
        @SerializedName("purl")
        private String purl;

        public String getBitrate() {
            return this.bitrate;
        }

        public String getName() {
            return this.name;
        }

        public String getPurl() {
            return this.purl;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }
    }

    public List<VodStream> getList() {
        return this.list;
    }

    public void setList(List<VodStream> list) {
        this.list = list;
    }
}
