/*
 * Row of sys_organ. The hospital list is not a column; MyAuthenticationProvider fills it, and it
 * stays null for an organ without hospitals.
 */
package com.eltavel.auth.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.List;

import lombok.Data;

/**
 * 机构
 */
@Data
@TableName("sys_organ")
public class SysOrganEntity {

    private Integer id;

    private String organName;

    private String delFlag;

    /**
     * 机构下的医院
     */
    @TableField(exist = false)
    private List<SysHospitalEntity> list;
}
