/*
 * Carries hospital details, tenant, delete flag and status, plus a combined search term, on top of
 * the paging fields inherited from BasePageEntity. Dates and most attributes are kept as plain
 * strings.
 */
package com.eltavel.auth.entity.hospital;

import com.eltavel.auth.entity.base.BasePageEntity;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here by default, so the
 * inherited paging fields do not take part.
 */
@Data
public class SysHospitalDTO extends BasePageEntity implements Serializable {
    /**
     * Fixed serialization version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 医院名称
     */
    private String hospitalName;
    /**
     * 医院缩写
     */
    private String hospitalAbbreviation;
    /**
     * 医院类型
     */
    private String hospitalType;
    /**
     * 客服电话
     */
    private String hospitalPhone;
    /**
     * 客服邮箱
     */
    private String hospitalEmail;
    /**
     * 医院地址
     */
    private String hospitalAddress;
    /**
     * 医院区域
     */
    private String hospitalArea;
    /**
     * 备注
     */
    private String hospitalRemarks;
    /**
     * 医院图片
     */
    private String hospitalPicture;
    /**
     * 营业执照注册日期
     */
    private String businessLicenseRegistr;
    /**
     * 营业执照
     */
    private String businessLicense;
    /**
     * 执业许可证注册日期
     */
    private String practicingLicenseRegistr;
    /**
     * 执业许可证
     */
    private String practicingLicense;
    /**
     * 所属租户
     */
    private Integer tenantId;
    /**
     * 删除标记
     */
    private String delFlag;
    /**
     * 状态
     */
    private String status;
    /**
     * 医院名称/医院简称
     */
    private String search;

}
