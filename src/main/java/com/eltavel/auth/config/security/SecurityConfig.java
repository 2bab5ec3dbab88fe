/*
 * Central Spring Security setup for the service. The configure chain lets the PatternConstant URLs
 * through without login, requires authentication everywhere else, and routes form login, logout
 * and security errors to the injected handler components. It turns off session management and CSRF
 * and enables CORS. The BCrypt password encoder and the framework-built AuthenticationManager are
 * published as beans.
 */
package com.eltavel.auth.config.security;

import com.eltavel.auth.constant.PatternConstant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * SecurityConfig
 * @describe: spring Security 主配置类
 */
@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true, securedEnabled = true)
public class SecurityConfig extends WebSecurityConfigurerAdapter {
    @Autowired
    private LoginSuccessHandler loginSuccessHandler;

    @Autowired
    private LoginFaildHandler loginFaildHandler;

    @Autowired
    private MyLogoutSuccessHandler myLogoutSuccessHandler;

    @Autowired
    private MyLogoutHandler myLogoutHandler;

    @Autowired
    private AuthenticationEnryPoint authenticationEnryPoint;

    @Autowired
    private AccessDeny accessDeny;

    /**
     * Read once when the bean is created; the chain matches these patterns before anyRequest, so
     * they skip authentication.
     */
    private String[] urlArray = PatternConstant.SECURITY_PATTERN_URL;

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Any stored password checked through this encoder must already be a BCrypt hash,
        // otherwise matching fails.
        return new BCryptPasswordEncoder();
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // The permitAll patterns must come before anyRequest().authenticated() because the first
        // matching rule wins. Both logout() calls configure the same logout setup. The disable()
        // call after changeSessionId() removes the whole session-management configurer, not only
        // fixation protection.
        http.authorizeRequests().antMatchers(urlArray).permitAll()
                .anyRequest().authenticated()
                .and().logout().permitAll().and()
                .formLogin()
                .successHandler(loginSuccessHandler)
                .failureHandler(loginFaildHandler)
                .and()
                .logout()
                .logoutUrl("/user/logout")
                .addLogoutHandler(myLogoutHandler)
                .logoutSuccessHandler(myLogoutSuccessHandler)
                .and()
                .exceptionHandling()
                .accessDeniedHandler(accessDeny)
                .authenticationEntryPoint(authenticationEnryPoint);
        //关闭 session 管理配置
        http.sessionManagement().sessionFixation().changeSessionId().disable();
        // 关闭 CSRF
        //开启跨域访问
        http.csrf().disable();
        // Cross-origin rules come from whatever CORS configuration the application context
        // provides.
        http.cors();

    }

    @Bean
    public AuthenticationManager authenticationManager(AuthenticationConfiguration authenticationConfiguration) throws Exception {
        // Returns the manager Spring built from the context's authentication setup and exposes it
        // as a bean so other components can inject it for credential checks.
        return authenticationConfiguration.getAuthenticationManager();
    }


}
