package com.eltavel.auth.feign.request;

import lombok.Data;

/**
 * Sign-in body: the base region, organ and tenant fields plus opter_no.
 */
@Data
public class SigninRequest extends HsBaseRequest {

    /**
     * 经办人编号
     */
    private String opter_no;
}
