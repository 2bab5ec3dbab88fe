/*
 * Row of sys_login_log recording one login attempt: account, IP address, outcome status, tenant
 * and message.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 登录日志
 */
@Data
@TableName("sys_login_log")
public class SysLoginLogEntity {

    @TableId(type = IdType.AUTO)
    private Integer id;

    private String userAccount;

    private String ipAddress;

    /**
     * 0 成功，1 失败
     */
    private String status;

    private Integer tenantId;

    private String msg;
}
