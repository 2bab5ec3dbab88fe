/*
 * Row of sys_hospital_user pairing a hospital id with a user id.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 医院用户关系
 */
@Data
@TableName("sys_hospital_user")
public class SysHospitalUserEntity {

    private Integer id;

    private Integer hospitalId;

    private Integer userId;
}
