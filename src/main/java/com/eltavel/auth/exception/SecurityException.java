/*
 * AuthenticationException subclass carrying an error code. The message-only constructor leaves the
 * code null, as with a stopped account at login.
 */
package com.eltavel.auth.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * 认证异常，携带错误码
 */
public class SecurityException extends AuthenticationException {

    private String errorCode;

    public SecurityException(String errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public SecurityException(String msg) {
        super(msg);
    }

    public String getErrorCode() {
        return errorCode;
    }
}
