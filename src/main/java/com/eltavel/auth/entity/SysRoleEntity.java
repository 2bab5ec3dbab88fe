/*
 * Row of sys_role. roleKey becomes the authority ROLE_<roleKey>, and the key SUPER_ADMIN lists all
 * organs.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 角色
 */
@Data
@TableName("sys_role")
public class SysRoleEntity {

    private Integer id;

    private String roleKey;

    /**
     * 登录后的首页
     */
    private String homePath;
}
