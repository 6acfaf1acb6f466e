/*
 * Checked exception that wraps a cause together with a fixed int code and a separately set
 * message.
 */
package com.hv.overseas.hltv.net;

public class TGNetException extends Exception {
    private String message;
    private final int mCode;

    public TGNetException(Throwable cause, int code) {
        super(cause);
        mCode = code;
    }


    public int getCode() {
        return mCode;
    }


    /**
     * Returns only the value from setMessage, so it is null until then rather than the cause's
     * text.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
