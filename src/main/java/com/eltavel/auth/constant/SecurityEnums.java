/*
 * Lists login and authorization failures. Each constant pairs a code with a Chinese message. A
 * code is either HTTP-style status text such as 401 or an auth_-prefixed value.
 */
package com.eltavel.auth.constant;

/**
 * 	身份安全枚举定义
 */
public enum SecurityEnums {

	/** 用户是否存在 */
	SECURITY_USER_EXIST("500","未查询到用户信息，请先注册"),
	SECURITY_USER_PASSWORD_ERROR("401","用户登入出现问题，用户名或密码错误"),
	SECURITY_NOT_LOGIN("401","用户未登入，需要先登入能拥有访问权限"),
	SECURITY_NO_AUTH("403","当前请求没有被授予权限操作"),
	LOGIN_IMG_CODE_ERROR("auth_001","登入校验验证码错误"),
	LOGIN_IMG_CODE_IS_BLANK("auth_002","验证码不能为空"),
	LOGIN_IMG_CODE_IS_NOT_GET("auth_003","未获取验证码"),
	CODE_KEY_IS_BLANK("auth_004","验证码key未发送"),
	REQUEST_TYPE_IS_NOT_EMPTY("auth_005","请传入请求类型参数，login或access"),
	ACCESS_OBJECT_IS_NOT_EMPTY("auth_006","请现获取access_token再进行登入")
	;

	/**
	 * No constant uses this constructor; if one did, its code and name would start as null.
	 */
	SecurityEnums(){}

	SecurityEnums(String code,String name) {
		this.code = code;
		this.name = name;
	}

	private String code;

	private String name;

	public String getCode() {
		return code;
	}

	/**
	 * Enum constants are single shared instances, so a setter changes the value for every user of
	 * that constant for the rest of the process.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
