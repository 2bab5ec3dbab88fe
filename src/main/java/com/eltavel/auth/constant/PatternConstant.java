/*
 * Holds the paths reachable before login; at present there is one, the verification-code endpoint.
 */
package com.eltavel.auth.constant;

/**
 * 	登录前即可访问的路径
 */
public class PatternConstant {

	public static final String[] SECURITY_PATTERN_URL = {"/sysUser/getVerCode"};

}
