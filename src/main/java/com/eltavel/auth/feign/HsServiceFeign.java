/*
 * Declares a Feign client for the hs-service service with every path prefixed by hs-service. Both
 * methods POST their request object as the body for sign-in and sign-out, and return the remote
 * ResponseData.
 */
package com.eltavel.auth.feign;

import com.eltavel.auth.feign.request.SignOutRequest;
import com.eltavel.auth.feign.request.SigninRequest;
import com.eltavel.auth.util.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "hs-service", path = "hs-service")
public interface HsServiceFeign {

    @PostMapping("/hsBusiness/hsSignin")
    ResponseData hsSignin(@RequestBody SigninRequest signinRequest);

    @PostMapping("/hsBusiness/hsSignOut")
    ResponseData hsSignOut(@RequestBody SignOutRequest signOutRequest);
}
