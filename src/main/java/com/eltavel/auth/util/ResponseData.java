/*
 * Uniform response wrapper built through static factories and chained setters. success uses the
 * SUCCESS code and message; error takes any code and message and leaves data null.
 */
package com.eltavel.auth.util;

import lombok.Data;

/**
 * 统一返回对象：code 为 "200" 表示成功
 */
@Data
public class ResponseData {

    private String code;

    private String msg;

    private Object data;

    public static ResponseData success() {
        return success(null);
    }

    public static ResponseData success(Object data) {
        return new ResponseData().code(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getMsg()).data(data);
    }

    public static ResponseData error(String code, String msg) {
        return new ResponseData().code(code, msg);
    }

    public ResponseData data(Object data) {
        this.data = data;
        return this;
    }

    private ResponseData code(String code, String msg) {
        this.code = code;
        this.msg = msg;
        return this;
    }

    /**
     * A null code, or any code other than "200", counts as failure; MyLogoutHandler uses this to
     * detect a failed sign-out.
     */
    public boolean isSuccess() {
        return ResponseEnum.SUCCESS.getCode().equals(code);
    }

    /**
     * 返回码
     */
    public enum ResponseEnum {
        SUCCESS("200", "成功"),
        BAD_REQUEST("400", "请求错误");

        private final String code;

        private final String msg;

        ResponseEnum(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
