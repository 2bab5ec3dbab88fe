/*
 * Looks up a user by phone for login.
 */
package com.eltavel.auth.service;

import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.mapper.SysUserMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 用户服务
 */
@Service
public class SysUserService {

    @Resource
    private SysUserMapper sysUserMapper;

    /**
     * 根据手机号获得用户信息
     */
    public SysUserEntity getUserByPhone(String phone) {
        // MyAuthenticationProvider treats a null result as an unknown user.
        return sysUserMapper.getUserLoginInfo(phone);
    }
}
