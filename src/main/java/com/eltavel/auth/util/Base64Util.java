/*
 * Encodes bytes with the standard Base64 alphabet and padding; for example, abc becomes YWJj.
 */
package com.eltavel.auth.util;

import java.util.Base64;

/**
 * Base64 编码工具
 */
public class Base64Util {

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
