/*
 * Sends one fixed reply after every successful logout: code "200" and the message 登出成功 through
 * SecurityResult.
 */
package com.eltavel.auth.config.security;

import com.eltavel.auth.entity.SecurityResult;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * 登出通知
 */
@Component
public class MyLogoutSuccessHandler implements LogoutSuccessHandler {

    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {

        // The authentication argument is never read, so the reply is the same no matter which
        // user, if any, logged out.
        SecurityResult.result(request, response, "200", "登出成功");
    }

}
