/*
 * Handles a failed login by writing one login-log row and then sending the error reply through
 * SecurityResult. The row holds the submitted username, the client IP from IpUtils, status "1" and
 * the exception message. It also gets a tenant id when the username equals the phone of a user
 * whose delFlag is "0". The reply's code is read from the exception's "errorCode" property.
 */
package com.eltavel.auth.config.security;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.eltavel.auth.entity.SecurityResult;
import com.eltavel.auth.entity.SysLoginLogEntity;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.mapper.SysLoginLogMapper;
import com.eltavel.auth.mapper.SysUserMapper;
import com.eltavel.auth.util.IpUtils;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

@Component
public class LoginFaildHandler implements AuthenticationFailureHandler {

    @Resource
    private SysLoginLogMapper sysLoginLogMapper;
    @Resource
    private SysUserMapper sysUserMapper;

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException e) throws IOException, ServletException {
        String username = request.getParameter("username");
        SysLoginLogEntity entity = new SysLoginLogEntity();
        entity.setUserAccount(username);
        entity.setIpAddress(IpUtils.getIpAddr(request));
        // "1" is the only status this handler writes, so every row it inserts carries the same
        // status.
        entity.setStatus("1");
        // The username is matched against the phone column, not an account column, so a tenant is
        // found only when the user logged in with a phone number.
        SysUserEntity userEntity = sysUserMapper.selectOne(
                Wrappers.<SysUserEntity>lambdaQuery().eq(SysUserEntity::getPhone, username)
                        .eq(SysUserEntity::getDelFlag, "0")
        );
        // With no matching user, tenantId stays unset, but the log row is still inserted.
        if (null != userEntity) {
            entity.setTenantId(userEntity.getTenantId());
        }
        entity.setMsg(e.getMessage());
        // The insert runs before the reply is written, so if it throws, SecurityResult.result is
        // never reached.
        sysLoginLogMapper.insert(entity);
        // The exception is turned into a JSON object only to read its "errorCode" property;
        // getString returns null when the exception has no such property.
        JSONObject json = (JSONObject) JSONObject.toJSON(e);
        SecurityResult.result(request, response, json.getString("errorCode"), e.getMessage());
    }
}
