/*
 * Read-only serializable pair of an id and a name, both strings, which the class never assigns
 * itself.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class Project implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
