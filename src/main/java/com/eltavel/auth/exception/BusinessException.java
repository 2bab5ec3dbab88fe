/*
 * Unchecked exception for business errors, carrying an error code alongside the message.
 */
package com.eltavel.auth.exception;

/**
 * 业务异常，携带错误码
 */
public class BusinessException extends RuntimeException {

    private String errorCode;

    public BusinessException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
