/*
 * Calls the handler methods of the ExceptionAdvice bean directly rather than over HTTP, after
 * binding a mock request to the current thread so the advice can read the URL, method, query
 * string and detailToken from it. A real login supplies the token for user 2. assertLogged then
 * checks both the returned ResponseData and the newest sys_exception row, which expects each
 * handler call to insert one row. The request attributes are reset after each test so the
 * thread-bound request does not leak into other tests.
 */
package com.eltavel.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltavel.auth.controller.AuthController;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.exception.BusinessException;
import com.eltavel.auth.exception.ExceptionAdvice;
import com.eltavel.auth.exception.SecurityException;
import com.eltavel.auth.util.ResponseData;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The advice's replies and exception-log rows, reached through its bean with the request of a
 * logged-in user.
 */
class ExceptionAdviceTest extends AuthTestSupport {

    @Autowired
    private ExceptionAdvice exceptionAdvice;

    @AfterEach
    void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Covers coded and uncoded BusinessException and SecurityException and one validation failure.
     * A missing or empty code is expected back as 400 with the message unchanged; for example, new
     * BusinessException("", msg) yields code 400 and msg.
     */
    @Test
    void everyBranchAnswersItsCodeAndIsLogged() throws Exception {
        Client user = new Client();
        user.login("13800000002", "user123");
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/sysUser/hsLogin");
        // The token from the real login is what lets the advice fill in tenant and creator; the
        // row check expects tenant 1 and creator 2 for this user.
        request.addHeader("detailToken", user.token);
        request.setQueryString("id=2");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

        BusinessException coded = new BusinessException("biz_001", "业务失败");
        assertLogged(exceptionAdvice.exceptionHandler(coded, coded), "biz_001", "业务失败");
        BusinessException uncoded = new BusinessException("", "业务失败");
        assertLogged(exceptionAdvice.exceptionHandler(uncoded, uncoded), "400", "业务失败");
        SecurityException securityCoded = new SecurityException("auth_001", "验证码错误");
        assertLogged(exceptionAdvice.securityHandler(securityCoded, securityCoded), "auth_001", "验证码错误");
        SecurityException securityUncoded = new SecurityException("已停用");
        assertLogged(exceptionAdvice.securityHandler(securityUncoded, securityUncoded), "400", "已停用");

        // A one-field binding error on the real hsLogin parameter. The expected message combines
        // the object name sysUserEntity with the field's default message, and data is expected to
        // be false.
        BeanPropertyBindingResult binding = new BeanPropertyBindingResult(new SysUserEntity(), "sysUserEntity");
        binding.addError(new FieldError("sysUserEntity", "id", "不能为空"));
        MethodParameter parameter = new MethodParameter(AuthController.class.getMethod("hsLogin", SysUserEntity.class), 0);
        ResponseData reply = exceptionAdvice.methodExceptionHandler(new MethodArgumentNotValidException(parameter, binding));
        assertLogged(reply, "400", "对象【sysUserEntity】报错：不能为空");
        assertEquals(false, reply.getData());
    }

    /**
     * Takes the row with the highest id, so no other insert into sys_exception may happen between
     * the handler call and this query. tenant_id is compared as Integer 1 and create_id as the
     * String "2", so the driver must return those types for the checks to hold.
     */
    private void assertLogged(ResponseData reply, String code, String message) {
        assertEquals(code, reply.getCode());
        assertEquals(message, reply.getMsg());
        Map<String, Object> row = jdbcTemplate.queryForMap(
                "SELECT tenant_id, create_id, code, message, url, method, param FROM sys_exception ORDER BY id DESC LIMIT 1");
        assertEquals(1, row.get("tenant_id"));
        assertEquals("2", row.get("create_id"));
        assertEquals(code, row.get("code"));
        assertEquals(message, row.get("message"));
        assertEquals("/sysUser/hsLogin", row.get("url"));
        assertEquals("POST", row.get("method"));
        assertEquals("id=2", row.get("param"));
    }
}
