/*
 * Generic response envelope read by Gson: a numeric status, a message and a payload of type T.
 * WeiHuSingleObserver uses the status to choose between the success and failure callbacks.
 */
package com.dalverix.common.model.rxhttp;

/**
 * 接口返回的整体结构 {status, msg, data}，status 0 为成功
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
