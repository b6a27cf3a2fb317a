/*
 * Generic wrapper holding a status code, a message and a typed payload. It has only getters, with
 * no constructor or setters to fill the fields.
 */
package com.valrira.supermath.baseclass;

/**
 * 服务器返回的统一格式：{"code":0,"msg":"…","data":…}，code为0表示成功
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
