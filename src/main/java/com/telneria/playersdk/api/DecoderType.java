/*
 * Decoder choices, each paired with a fixed int code that toInt and valueOf convert between.
 */
package com.telneria.playersdk.api;

/**
 * 视频解码方式
 */
public enum DecoderType {
    //硬解码
    HARDWARE(0),

    //软解码
    SOFTWARE(1),

    //智能选择解码方式
    INTELLIGENT_DECODER(2);

    private int mValue;

    DecoderType(int value) {
        this.mValue = value;
    }

    public int toInt() {
        return mValue;
    }

    /**
     * Overloads the enum's built-in valueOf(String); any unknown code, such as -1 or 3, falls back
     * to INTELLIGENT_DECODER.
     */
    public static DecoderType valueOf(int value) {
        switch (value) {
            case 0:
                return HARDWARE;
            case 1:
                return SOFTWARE;
            case 2:
                return INTELLIGENT_DECODER;
            default:
                return INTELLIGENT_DECODER;
        }
    }
}
