/*
 * Input for SysExceptionService. Its property names match SysExceptionEntity so BeanUtils can copy
 * them, and it has no id.
 */
package com.eltavel.auth.entity.dto.sysException;

import lombok.Data;

/**
 * 异常日志保存参数
 */
@Data
public class SysExceptionSaveDto {

    private Integer tenantId;

    private String createId;

    private String code;

    private String message;

    private String url;

    private String method;

    private String param;

    private String remoteUser;
}
