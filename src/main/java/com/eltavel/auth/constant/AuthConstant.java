/*
 * Shared OAuth constants: a secret and an expiry length.
 */
package com.eltavel.auth.constant;

/**
 * 	按照oauth2协议标准搭建的项目 常量定义
 */
public class AuthConstant {
	/** oauth密钥*/
	public static final String OAUTH_SECRET = "YOUR_OAUTH_SECRET";

	/**
	 * Expiry in seconds: 3*24*3600 = 259200, which is three days.
	 */
	public static final Integer EXPIRE_TIMES = 3*24*3600;

}
