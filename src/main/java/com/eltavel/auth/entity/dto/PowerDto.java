/*
 * One permission row per menu, returned at login as the user's power list.
 */
package com.eltavel.auth.entity.dto;

import lombok.Data;

/**
 * 用户权限
 */
@Data
public class PowerDto {

    private Integer menuId;

    private String perms;
}
