/*
 * Organ query parameters: the paging fields of BasePageEntity plus a tenant id.
 */
package com.eltavel.auth.entity.dto.organ;

import com.eltavel.auth.entity.base.BasePageEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 机构查询参数
 */
@Data
public class SysOrganDTO extends BasePageEntity implements Serializable {

    private Integer tenantId;
}
