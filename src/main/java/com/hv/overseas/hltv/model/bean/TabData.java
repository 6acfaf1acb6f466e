/*
 * Serializable list of Tabs, each a read-only pair of an int id and a name. The nested class is
 * static, so it needs no TabData instance.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class TabData implements Serializable {
    private List<Tabs> tabs;

    public List<Tabs> getTabs() {
        return tabs;
    }

    public static class Tabs implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
