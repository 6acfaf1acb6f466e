/*
 * Describes a card with a numeric type, an id, a name and a CardItemDetail. That detail's data
 * list holds CardItemData entries, each with a name, description, type, content id and poster URL.
 * Gson reads each field by its SerializedName key; CardItemDetail.name has none, so it is read by
 * a key matching the field name. The key data is used at two levels: first for the detail object,
 * then for the item list inside it.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CardDetailData implements Serializable {
    /**
     * A primitive int, so a missing type key leaves 0 rather than null. Callers cannot tell an
     * absent key from a real 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("data")
    private CardItemDetail data;

    public CardItemDetail getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setData(CardItemDetail data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested. A card's entries are reached through getData().getData(), and either step
     * returns null if the input lacks that level.
     */
    public static class CardItemDetail implements Serializable{
        private String name;
        @SerializedName("data")
        private List<CardItemData> data;
        public List<CardItemData> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public void setData(List<CardItemData> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    public static class CardItemData implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        /**
         * Like the outer type, an int that stays 0 when the key is absent.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("contentId")
        private String contentId;
        @SerializedName("postUrl")
        private String postUrl;

        public String getContentId() {
            return contentId;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String getPostUrl() {
            return postUrl;
        }

        public int getType() {
            return type;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostUrl(String postUrl) {
            this.postUrl = postUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
