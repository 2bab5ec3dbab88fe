/*
 * Data holder for two strings, sign_time and sign_no, with Lombok accessors.
 */
package com.eltavel.auth.feign.response;

import lombok.Data;

@Data
public class Signinoutb {

    private String sign_time;

    private String sign_no;
}
