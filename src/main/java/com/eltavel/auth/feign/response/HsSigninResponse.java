/*
 * Payload holding one Signinoutb record in a public field, plus Lombok accessors.
 */
package com.eltavel.auth.feign.response;

import lombok.Data;

@Data
public class HsSigninResponse {
    public Signinoutb signinoutb;
}
