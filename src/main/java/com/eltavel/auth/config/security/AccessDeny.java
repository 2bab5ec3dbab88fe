/*
 * Answers requests from logged-in users who lack permission for a resource; SecurityConfig
 * registers it as the access-denied handler.
 */
package com.eltavel.auth.config.security;

import com.eltavel.auth.constant.SecurityEnums;
import com.eltavel.auth.entity.SecurityResult;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

/**
 * AccessDeny
 * 无权访问配置
 */
@Component
public class AccessDeny implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response, AccessDeniedException accessDeniedException) throws IOException, ServletException {
        // Delegates the reply to SecurityResult.result with the SECURITY_NO_AUTH code and name;
        // the exception is not passed on, so its cause cannot reach the reply.
        SecurityResult.result(request,response, SecurityEnums.SECURITY_NO_AUTH.getCode(),SecurityEnums.SECURITY_NO_AUTH.getName());
    }
}
