/*
 * On logout, clears the security context at once and, on a background thread, calls hsSignOut for
 * the user cached in Redis under the detailToken header. The caller never waits for, or sees, the
 * outcome of the remote call.
 */
package com.eltavel.auth.config.security;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.feign.HsServiceFeign;
import com.eltavel.auth.feign.request.SignOutRequest;
import com.eltavel.auth.util.ResponseData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.stereotype.Component;

@Component
public class MyLogoutHandler implements LogoutHandler {

    private static final Logger log = LoggerFactory.getLogger(MyLogoutHandler.class);

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Autowired
    private HsServiceFeign hsServiceFeign;

    /**
     * In a cached pool, each logout reuses an idle thread or creates a new one; there is no upper
     * bound on the number of threads.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();


    @Override
    public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
        // The header is read here, so the task captures only the string, not the request.
        String detailToken = request.getHeader("detailToken");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If the entry has expired or the header was absent, sysUserEntity is null and the
                // task fails inside the worker thread; logout itself still completes.
                SysUserEntity sysUserEntity = (SysUserEntity) redisTemplate.opsForValue().get(detailToken);
                SignOutRequest signOutRequest = new SignOutRequest();
                // signNo, id and tenantId come from the user stored at login.
                signOutRequest.setSign_no(sysUserEntity.getSignNo());
                signOutRequest.setOpter_no(sysUserEntity.getId().toString());
                signOutRequest.setTenantId(sysUserEntity.getTenantId());
                log.info("执行医保登出signOutRequest：{}", JSONObject.toJSONString(signOutRequest));
                //登出
                ResponseData responseData = hsServiceFeign.hsSignOut(signOutRequest);
                // A failed response is only logged; nothing is retried.
                if (!responseData.isSuccess()) {
                    log.info("执行医保登出失败");
                }
            }
        });
        // This runs without waiting for the task, so the context is cleared even if the remote
        // call is slow or fails.
        SecurityContextHolder.clearContext();
    }

}
