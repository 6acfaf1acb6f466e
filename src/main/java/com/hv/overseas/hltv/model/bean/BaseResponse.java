package com.hv.overseas.hltv.model.bean;

/**
 * Envelope of every Retrofit reply: {code, message, data}. Code 0 means success, any other code
 * is turned into a LogicError by the callers.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
