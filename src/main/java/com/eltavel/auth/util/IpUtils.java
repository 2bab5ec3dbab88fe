/*
 * Picks the client address from proxy headers when present, otherwise from the connection.
 */
package com.eltavel.auth.util;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取请求方IP：先看代理头，再取连接地址
 */
public class IpUtils {

    public static String getIpAddr(HttpServletRequest request) {
        for (String header : new String[]{"X-Forwarded-For", "X-Real-IP"}) {
            String ip = request.getHeader(header);
            if (null != ip && !"".equals(ip) && !"unknown".equalsIgnoreCase(ip)) {
                // Only the first entry of a comma list is kept, so "a, b" gives "a". A blank or
                // "unknown" header falls through to the next one and finally to the socket
                // address.
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }
}
