/*
 * A sign-out request that adds a sign-in number and an operator number to the inherited base
 * fields.
 */
package com.eltavel.auth.feign.request;

import lombok.Data;

@Data
public class SignOutRequest extends HsBaseRequest{

    /**
     * 定点医药机构签到编号
     */
    private String sign_no;

    /**
     * 经办人编号
     */
    private String opter_no;
}
