/*
 * Row of sys_organ_hospital; MyAuthenticationProvider looks it up by tenant id to find a non-admin
 * user's organ and hospital.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 机构医院关系，id 即租户id
 */
@Data
@TableName("sys_organ_hospital")
public class SysOrganHospitalEntity {

    private Integer id;

    private Integer organId;

    private Integer hospitalId;
}
