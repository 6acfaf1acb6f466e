/*
 * Serializable holder with public, unchecked fields for a program's name and its start, end and
 * expire times.
 */
package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

public class ProgramBean implements Serializable {

    public long endTime;
    public long expireTime;
    public String name;
    public long startTime;
}
