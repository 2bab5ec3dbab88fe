/*
 * Fields for creating a hospital: name, phone, area and owning tenant.
 */
package com.eltavel.auth.entity.hospital;

import java.io.Serializable;

import lombok.Data;

/**
 * 新增医院参数
 */
@Data
public class SysHospitalSaveDTO implements Serializable {

    private String hospitalName;

    private String hospitalPhone;

    private String hospitalArea;

    private Integer tenantId;
}
