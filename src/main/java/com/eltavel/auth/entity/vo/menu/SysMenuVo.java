/*
 * Menu entry returned by MenuService, without the permission and tenant columns.
 */
package com.eltavel.auth.entity.vo.menu;

import lombok.Data;

/**
 * 菜单
 */
@Data
public class SysMenuVo {

    private Integer id;

    private Integer parentId;

    private String menuName;

    private String path;
}
