/*
 * Static helpers that write a ResponseData as UTF-8 JSON into the servlet response, either an
 * error with a code and message or a success wrapping the Authentication.
 */
package com.eltavel.auth.entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.eltavel.auth.util.ResponseData;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;

/**
 * 安全处理结果：以 ResponseData 的 JSON 写回响应
 */
public class SecurityResult {

    public static void result(HttpServletRequest request, HttpServletResponse response, String code, String msg) throws IOException {
        write(response, ResponseData.error(code, msg));
    }

    public static void result(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException {
        write(response, ResponseData.success(authentication));
    }

    private static void write(HttpServletResponse response, ResponseData data) throws IOException {
        response.setContentType("application/json;charset=UTF-8");
        // This fastjson flag writes repeated objects out in full instead of as $ref references, so
        // a client parsing the login result sees plain nested data.
        response.getWriter().write(JSONObject.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
    }
}
