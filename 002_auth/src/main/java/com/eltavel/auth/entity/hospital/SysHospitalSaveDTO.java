package com.eltavel.auth.entity.hospital;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 新增医院参数
 */
@Data
public class SysHospitalSaveDTO implements Serializable {

    @NotBlank(message = "医院名称【hospitalName】不能为NULL")
    private String hospitalName;

    private String hospitalPhone;

    private String hospitalArea;

    private Integer tenantId;
}
