/*
 * Holds the data of a hospital update request, with Bean Validation constraints that apply only
 * when a validator runs on it: the id must be non-null, the phone and area must be non-blank, and
 * the name's length is bounded. The picture and licence fields are lists of untyped Object.
 */
package com.eltavel.auth.entity.hospital;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so two
 * instances with equal field values compare equal.
 */
@Data
public class SysHospitalUpdateDTO implements Serializable {

    /**
     * Fixed serialization version, so Java deserialization treats streams written with this same
     * value as compatible with this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 医院Id
     */
    @NotNull(message = "主键ID【hospitalId】不能为NULL")
    private Integer id;

    /**
     * 医院名称
     */
    @Size(min = 0,max = 10,message = "字符长度必须处于0~40的范围内")
    private String hospitalName;

    /**
     * 医院简称
     */
    private String hospitalAbbreviation;

    /**
     * 医院类型
     */
    private String hospitalType;

    /**
     * 医院电话
     */
    @NotBlank(message = "医院电话【hospitalPhone】不能为NULL")
    private String hospitalPhone;

    /**
     * 邮箱
     */
    private String hospitalEmail;

    /**
     * 医院地址
     */
    private String hospitalAddress;

    /**
     * 地区
     */
    @NotBlank(message = "医院地区【hospitalArea】不能为NULL")
    private String hospitalArea;

    /**
     * 医院说明
     */
    private String hospitalRemarks;

    /**
     * 医院图片
     */
    private List<Object> hospitalPicture;

    /**
     * 营业执照注册号
     */
    private String businessLicenseRegistr;

    /**
     * 营业执照
     */
    private List<Object> businessLicense;

    /**
     * 执业许可证注册号
     */
    private String practicingLicenseRegistr;

    /**
     * 执业许可证
     */
    private List<Object> practicingLicense;

    /**
     * 多租户的主健ID
     */
    private Integer tenantId;

    /**
     * 逻辑删除标志位
     */
    private String delFlag;

    /**
     * 状态
     */
    private String status;
}
