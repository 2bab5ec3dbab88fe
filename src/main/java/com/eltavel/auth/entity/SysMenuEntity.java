/*
 * Row of sys_menu holding a menu's id, parent id, name, path, permission string and tenant.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 系统菜单
 */
@Data
@TableName("sys_menu")
public class SysMenuEntity {

    private Integer id;

    private Integer parentId;

    private String menuName;

    private String path;

    private String perms;

    private Integer tenantId;
}
