/*
 * Input for building a JWT: signing secret, lifetime, claims and header fields.
 */
package com.eltavel.auth.util.jwt;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * jwt令牌对象：密钥、有效秒数、负载、头部
 */
@Data
public class JwtEntity {

    private String secret;

    /**
     * In seconds; MyAuthenticationProvider passes the same value it uses as the Redis TTL.
     */
    private Integer expire;

    private Map<String, Object> payload;

    /**
     * Starts as an empty map, so the header is never null unless a caller sets it to null.
     */
    private Map<String, Object> header = new HashMap<>();

    public JwtEntity(String secret, Integer expire, Map<String, Object> payload) {
        this.secret = secret;
        this.expire = expire;
        this.payload = payload;
    }
}
