package com.eltavel.auth.config.security;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.auth.entity.SecurityResult;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

/**
 * LoginFaildHandler
 * 登录失败配置
 */
@Component
public class LoginFaildHandler implements AuthenticationFailureHandler {

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException e) throws IOException, ServletException {
        JSONObject json = (JSONObject) JSONObject.toJSON(e);
        SecurityResult.result(request,response,json.getString("errorCode"),e.getMessage());
    }
}
