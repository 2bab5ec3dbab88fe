/*
 * Holds a verification code's key and its value; Lombok generates the accessors.
 */
package com.eltavel.auth.entity.dto;

import lombok.Data;

@Data
public class VercodeRespVo {
    private String vercodeKey;
    private String vercodeValue;
}
