/*
 * Gives the tenant and user id of the current request by reading the SysUserEntity that login
 * cached in Redis under the detailToken header.
 */
package com.eltavel.auth.util;

import com.eltavel.auth.entity.SysUserEntity;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 当前请求的用户：登录时以 detailToken 为键存入 redis
 */
@Component
public class CommonRequest {

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public Integer getTenant() {
        return getUser().getTenantId();
    }

    public Integer getUserId() {
        return getUser().getId();
    }

    /**
     * Callers of getTenant and getUserId need a detailToken whose entry is still live; otherwise
     * this returns null.
     */
    private SysUserEntity getUser() {
        return (SysUserEntity) redisTemplate.opsForValue().get(request.getHeader("detailToken"));
    }
}
