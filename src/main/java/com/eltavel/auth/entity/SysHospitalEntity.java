/*
 * Row of sys_hospital; getOrganList groups hospitals under organs by organId.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 医院
 */
@Data
@TableName("sys_hospital")
public class SysHospitalEntity {

    private Integer id;

    private Integer organId;

    private String hospitalName;

    private Integer tenantId;

    private String delFlag;
}
