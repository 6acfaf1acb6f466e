/*
 * Models one tab page as three nested levels, each of which has a field named "data". The page's
 * data is a list of HomeDetail rows. Each row's data is one HorizontalData, and that object's data
 * is a list of CardData. Reading the first card of the first row therefore takes
 * tab.getData().get(0).getData().getData().get(0), and this throws if any level is null or empty.
 * Every level is a plain holder: getters return the stored references and setters replace them
 * without copying.
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;

import java.io.Serializable;
import java.util.List;

public class TabDetailData implements Serializable {
    private List<HomeDetail> data;
    private String desc;
    private String name;
    private String pageId;

    /**
     * A single row on the page. It extends AbsMultiListItem, which lets it be handled wherever
     * that type is expected, and adds an id, a name and one HorizontalData.
     */
    public static class HomeDetail extends AbsMultiListItem {
        /**
         * One object here, not a list, even though the outer class's field of the same name is a
         * List<HomeDetail>.
         */
        private HorizontalData data;
        private String id;
        private String name;

        /**
         * The content of a row: a name and the ordered list of cards it shows.
         */
        public static class HorizontalData implements Serializable {
            private List<CardData> data;
            private String name;

            /**
             * A single card, with an id, text fields, an image, two poster URLs and an int type;
             * no field is checked.
             */
            public static class CardData implements Serializable {
                private String contentId;
                private String desc;
                private String ext;
                private String img;
                private String name;
                /**
                 * Kept apart from postUrl; the class just stores both, and choosing which one to
                 * show is up to the caller.
                 */
                private String phonePostUrl;
                private String postUrl;
                /**
                 * A primitive int that defaults to 0 when the source gives no type, so a caller
                 * cannot tell "absent" from an explicit 0.
                 */
                private int type;

                public String getContentId() {
                    return this.contentId;
                }

                public String getDesc() {
                    return this.desc;
                }

                public String getExt() {
                    return this.ext;
                }

                public String getImg() {
                    return this.img;
                }

                public String getName() {
                    return this.name;
                }

                public String getPhonePostUrl() {
                    return this.phonePostUrl;
                }

                public String getPostUrl() {
                    return this.postUrl;
                }

                public int getType() {
                    return this.type;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setExt(String ext) {
                    this.ext = ext;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhonePostUrl(String phonePostUrl) {
                    this.phonePostUrl = phonePostUrl;
                }

                public void setPostUrl(String postUrl) {
                    this.postUrl = postUrl;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            public List<CardData> getData() {
                return this.data;
            }

            public String getName() {
                return this.name;
            }

            public void setData(List<CardData> data) {
                this.data = data;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public HorizontalData getData() {
            return this.data;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        /**
         * The parameter name differs from the field name, but it still replaces the row's single
         * HorizontalData.
         */
        public void setData(HorizontalData horizontalData) {
            this.data = horizontalData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<HomeDetail> getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getName() {
        return this.name;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setData(List<HomeDetail> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
