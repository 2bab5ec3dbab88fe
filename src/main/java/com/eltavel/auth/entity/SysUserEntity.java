/*
 * Row of sys_user, looked up by phone at login. The same object, with its non-column tenant
 * parameter map, is cached in Redis and read back on later requests.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 系统用户
 */
@Data
@TableName("sys_user")
public class SysUserEntity implements Serializable {

    /**
     * MyLogoutHandler sends this id as opter_no at sign-out.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * 手机号（登录账号）
     */
    private String phone;

    /**
     * 密码（Base64）
     */
    private String password;

    /**
     * 状态：0 正常，1 停用
     */
    private String status;

    private String delFlag;

    /**
     * Selects the tenant's parameters, powers and organ at login, and goes into the JWT payload.
     */
    private Integer tenantId;

    /**
     * 医保签到编号
     */
    private String signNo;

    /**
     * 租户参数集
     */
    @TableField(exist = false)
    private Map<String, String> paramMap;
}
