/*
 * Generic envelope for a remote response: string status, time and message fields plus an output
 * payload of type T, with Lombok-generated accessors and constructors.
 */
package com.eltavel.auth.feign.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HsBaseResponse<T> {

    public static final String SUCCESS_CODE = "0";

    public static final String FAILED_CODE = "-1";

    private String infcode;

    private String inf_refmsgid;

    private String refmsg_time;

    private String respond_time;

    private String err_msg;

    private String cainfo;

    private String signtype;

    private String warn_msg;

    /**
     * Payload whose type is set by T, for example HsSigninResponse.
     */
    private T output;
}
