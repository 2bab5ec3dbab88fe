/*
 * Boots the authentication service as a Spring Boot application that also registers Feign clients,
 * MyBatis mappers from the mapper package, and an OAuth2 authorization server.
 */
package com.eltavel.auth;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;

/**
 * AuthServiceApplication
 *
 * @description: 启动类
 */
@SpringBootApplication(scanBasePackages = "com.eltavel.auth")
@EnableFeignClients
@MapperScan(basePackages = "com.eltavel.auth.mapper")
@EnableAuthorizationServer
public class AuthServiceApplication {

	/**
	 * Arguments go straight to Spring, so command-line property overrides apply at startup.
	 */
	public static void main(String[] args) {
		SpringApplication.run(AuthServiceApplication.class, args);
	}
}
