/*
 * Writes a successful login back to the client as a JSON success body.
 */
package com.eltavel.auth.config.security;

import com.eltavel.auth.entity.SecurityResult;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * LoginSuccessHandler
 * 登录成功返回登录结果
 */
@Component
public class LoginSuccessHandler implements AuthenticationSuccessHandler {

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
        // The authentication here is whatever the provider returned, for a login request a
        // SecurityResultEntity with detailToken, organs, powers and homePath, so all of it ends up
        // in the data field.
        SecurityResult.result(request, response, authentication);
    }
}
