/*
 * Serializable holder of a list of label strings, returned by getLabels without copying.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class FilterRelatedData implements Serializable {
    private List<String> labels;

    public List<String> getLabels() {
        return labels;
    }
}
