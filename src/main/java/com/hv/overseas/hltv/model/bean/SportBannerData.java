/*
 * Serializable holder of a list of Match entries, returned without copying.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class SportBannerData implements Serializable {
    private List<Match> list;

    public List<Match> getList() {
        return list;
    }
}
