/*
 * Turns BusinessException, SecurityException and request-body validation failures raised by
 * controllers into ResponseData error replies, and stores a record of each one through
 * SysExceptionService. Each handler prints the stack trace, chooses an error code and message, and
 * calls assemblyObject. That method adds tenant, user and request details from the injected
 * HttpServletRequest and CommonRequest, then saves the record. The handler builds the error reply
 * only after the record has been saved.
 */
package com.eltavel.auth.exception;

import com.eltavel.auth.entity.dto.sysException.SysExceptionSaveDto;
import com.eltavel.auth.service.SysExceptionService;
import com.eltavel.auth.util.CommonRequest;
import com.eltavel.auth.util.ResponseData;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class ExceptionAdvice {

    public static Logger logger = LoggerFactory.getLogger(ExceptionAdvice.class);

    /**
     * Spring injects a proxy bound to the current request, so this one shared advice bean reads
     * the URI, method and query string of whichever request failed.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private SysExceptionService sysExceptionService;

    @Autowired
    private CommonRequest commonRequest;

    @ExceptionHandler(value = BusinessException.class)
    @ResponseBody
    public ResponseData exceptionHandler(BusinessException businessException, Exception e) {
        e.printStackTrace();
        // The exception's own code is used only when it is neither null nor empty. A code of ""
        // falls through to the BAD_REQUEST code, with the exception message kept in both cases.
        if (null != businessException.getErrorCode() && !"".equals(businessException.getErrorCode())) {
            assemblyObject(businessException.getErrorCode(), businessException.getMessage());
            return ResponseData.error(businessException.getErrorCode(), businessException.getMessage());
        }
        assemblyObject(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), businessException.getMessage());
        return ResponseData.error(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), businessException.getMessage());
    }

    @ExceptionHandler(value = SecurityException.class)
    @ResponseBody
    public ResponseData securityHandler(SecurityException securityException, Exception e) {
        e.printStackTrace();
        if (null != securityException.getErrorCode() && !"".equals(securityException.getErrorCode())) {
            assemblyObject(securityException.getErrorCode(), securityException.getMessage());
            return ResponseData.error(securityException.getErrorCode(), securityException.getMessage());
        }
        assemblyObject(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), securityException.getMessage());
        return ResponseData.error(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), securityException.getMessage());
    }

    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseBody
    public ResponseData methodExceptionHandler(MethodArgumentNotValidException exception) {
        // getFieldError returns only the first field error, so a body with several invalid fields
        // reports just one of them.
        FieldError field = exception.getFieldError();
        exception.printStackTrace();
        String msg = "对象【" + field.getObjectName() + "】报错：" + field.getDefaultMessage();
        assemblyObject(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), msg);
        // Unlike the other two handlers, this reply also calls data(false).
        return ResponseData.error(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), msg).data(false);
    }

    /**
     * Builds a record from the code and message plus tenant, creator id, URI, HTTP method, raw
     * query string and remote user. The servlet API returns null for the query string when the URL
     * has none.
     */
    private void assemblyObject(String code, String message) {
        SysExceptionSaveDto dto = new SysExceptionSaveDto();
        dto.setTenantId(commonRequest.getTenant());
        dto.setCreateId(commonRequest.getUserId().toString());
        dto.setCode(code);
        dto.setMessage(message);
        dto.setUrl(request.getRequestURI());
        dto.setMethod(request.getMethod());
        dto.setParam(request.getQueryString());
        dto.setRemoteUser(request.getRemoteUser());
        sysExceptionService.sysExceptionSave(dto);
    }

    /**
     * Fills only the tenant, creator and request fields on a DTO the caller supplies. The caller
     * must set code, message and remote user before calling it.
     */
    private void assemblyObject(SysExceptionSaveDto dto) {
        dto.setTenantId(commonRequest.getTenant());
        dto.setCreateId(commonRequest.getUserId().toString());
        dto.setUrl(request.getRequestURI());
        dto.setMethod(request.getMethod());
        dto.setParam(request.getQueryString());
        sysExceptionService.sysExceptionSave(dto);
    }
}
