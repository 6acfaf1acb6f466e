package com.hv.overseas.hltv.net;

/**
 * A response that arrived but carries a non-zero business code; getInfo is the server's message.
 */
public class LogicError extends Exception {
    private final int code;
    private final String info;

    public LogicError(int code, String info) {
        super(info);
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
