/*
 * Layout modes for the player view, each paired with a fixed int code that toInt and valueOf
 * convert between.
 */
package com.telneria.playersdk.api;

/**
 * 播放器视图的布局方式
 */
public enum ViewType {
    //智能铺满
    INTELLIGENT_MATCH_PARENT(0),

    //铺满父布局
    MATCH_PARENT(1),

    //包裹内容
    WRAP_CONTENT(2);

    private int mValue;

    ViewType(int value) {
        this.mValue = value;
    }

    public int toInt() {
        return mValue;
    }

    /**
     * Overloads the enum's built-in valueOf(String); any code other than 1 or 2, such as -1 or 5,
     * falls back to INTELLIGENT_MATCH_PARENT.
     */
    public static ViewType valueOf(int value) {
        switch (value) {
            case 0:
                return INTELLIGENT_MATCH_PARENT;
            case 1:
                return MATCH_PARENT;
            case 2:
                return WRAP_CONTENT;
            default:
                return INTELLIGENT_MATCH_PARENT;
        }
    }
}
