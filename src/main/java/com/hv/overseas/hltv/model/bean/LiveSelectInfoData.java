/*
 * Pairs a name with an int selectType. The name is fixed by the constructor, while selectType can
 * be changed later through its setter.
 */
package com.hv.overseas.hltv.model.bean;

public class LiveSelectInfoData {
    private String name;
    private int selectType;

    public String getName() {
        return name;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public LiveSelectInfoData(String name, int selectType) {
        this.name = name;
        this.selectType = selectType;
    }
}
