/*
 * Handles requests that hit a protected URL without a login by logging the requested URL and then
 * passing the SECURITY_NOT_LOGIN code and name to SecurityResult.result; SecurityConfig installs
 * it as the authentication entry point.
 */
package com.eltavel.auth.config.security;

import com.eltavel.auth.constant.SecurityEnums;
import com.eltavel.auth.entity.SecurityResult;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

/**
 * AuthenticationEnryPoint
 * 未登录请求处理
 */
@Component
public class AuthenticationEnryPoint implements AuthenticationEntryPoint {

    private Logger logger = LoggerFactory.getLogger(AuthenticationEnryPoint.class);

    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response, AuthenticationException e) throws IOException, ServletException {
        // getRequestURL rebuilds scheme, host, port and path but leaves out the query string, so
        // logged URLs carry no parameters.
        StringBuffer url = request.getRequestURL();
        logger.info("【未登入请求异常】：{}",url.toString());
        // The triggering exception is not forwarded, so every unauthenticated request gets the
        // same code and name.
        SecurityResult.result(request,response,SecurityEnums.SECURITY_NOT_LOGIN.getCode(),SecurityEnums.SECURITY_NOT_LOGIN.getName());
    }
}
