/*
 * Holds one backend reply: a status code, an error message and a typed payload.
 * RxSubscriber.onNext reads statusCode to choose which callback runs, then hands on either data or
 * errorMsg.
 */
package com.jalvevel.med.netcommon.entity;

/**
 * 后台统一返回格式：statusCode 为 0 表示成功，data 为业务数据，失败时 errorMsg 为提示信息
 */
public class ResponseResult<T> {

    private int statusCode;
    private String errorMsg;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString, so a null payload shows as "null".
        return "ResponseResult{statusCode=" + statusCode + ", errorMsg='" + errorMsg + "', data=" + data + '}';
    }
}
