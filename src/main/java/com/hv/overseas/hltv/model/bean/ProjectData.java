/*
 * Serializable wrapper around a list of Project entries, returned as the same list reference.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectData implements Serializable {
    private List<Project> projectList;

    public List<Project> getProjectList() {
        return projectList;
    }
}
