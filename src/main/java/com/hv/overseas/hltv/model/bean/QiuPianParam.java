/*
 * Stores two ids set once in the constructor; with no getters or setters, this class gives no way
 * to read or change them.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;

public class QiuPianParam implements Serializable {
    private String cid;
    private String eid;

    public QiuPianParam(String cid, String eid) {
        this.cid = cid;
        this.eid = eid;
    }
}
