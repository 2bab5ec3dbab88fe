/*
 * Row of sys_exception. SysExceptionService fills it from SysExceptionSaveDto by matching property
 * names.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 异常日志
 */
@Data
@TableName("sys_exception")
public class SysExceptionEntity {

    /**
     * Left null on insert, so the database assigns the auto-increment id.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer tenantId;

    private String createId;

    private String code;

    private String message;

    private String url;

    private String method;

    private String param;

    private String remoteUser;
}
