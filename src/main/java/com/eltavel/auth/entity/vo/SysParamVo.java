/*
 * One tenant parameter name and value, folded into the user's paramMap at login.
 */
package com.eltavel.auth.entity.vo;

import lombok.Data;

/**
 * 租户参数
 */
@Data
public class SysParamVo {

    private String name;

    private String value;
}
