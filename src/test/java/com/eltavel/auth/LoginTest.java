/*
 * Exercises the login flow over real HTTP: issuing a captcha and its Redis copy, form login for a
 * super admin and a plain user, the access request type without a captcha, each failure path with
 * its code and login-log row, rejection without a session, and logout. Each test builds its own
 * Client instances, so sessions and tokens do not carry over between tests. The failure test
 * shares one Client and two captchas across its cases, so the order of those cases matters.
 */
package com.eltavel.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.util.jwt.JwtUtils;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Captcha, login, the not-logged-in reply, the current user and logout.
 */
class LoginTest extends AuthTestSupport {

    @Test
    void captchaComesFromSysServiceWithItsCodeInRedis() throws Exception {
        // The image arrives as an inline base64 SVG data URI, and its answer is kept in Redis
        // under vercodeKey with exactly four characters.
        JSONObject data = new Client().get("/sysUser/getVerCode").getJSONObject("data");
        assertTrue(data.getString("vercodeValue").startsWith("data:image/svg+xml;base64,"));
        String code = (String) redisTemplate.opsForValue().get(data.getString("vercodeKey"));
        assertEquals(4, code.length());
    }

    @Test
    void loginAnswersResultAndKeepsUserUnderToken() throws Exception {
        Client admin = new Client();
        JSONObject data = admin.login("13800000001", "admin123").getJSONObject("data");
        assertEquals("ROLE_SUPER_ADMIN", data.getJSONArray("authorities").getJSONObject(0).getString("authority"));
        assertEquals("/system/user", data.getString("homePath"));
        assertEquals("示例人民医院", data.getJSONObject("sysUserEntity").getJSONObject("paramMap").getString("hospitalName"));
        assertEquals("示例人民医院", data.getJSONArray("organList").getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("hospitalName"));
        assertEquals(4, data.getJSONArray("powerList").size());
        // The token is a JWT whose payload carries the tenant id. The same token is also the Redis
        // key under which the logged-in SysUserEntity is cached.
        Map<String, Object> payload = JwtUtils.verifyJwt("YOUR_JWT_SECRET", admin.token);
        assertEquals(1, payload.get("tenantId"));
        assertEquals("13800000001", ((SysUserEntity) redisTemplate.opsForValue().get(admin.token)).getPhone());
        // Resolves the user only through the detailToken header this Client now sends.
        assertEquals("13800000001", admin.json("/getCurrent/userInfo", "").getJSONObject("data").getString("phone"));

        // a plain user: the own organ and hospital, the default home path (its role has none) and powers
        data = new Client().login("13800000002", "user123").getJSONObject("data");
        assertEquals("ROLE_DOCTOR", data.getJSONArray("authorities").getJSONObject(0).getString("authority"));
        assertEquals("/outpatient/registration", data.getString("homePath"));
        assertEquals(1, data.getJSONArray("organList").getJSONObject(0).getJSONArray("list").size());
        assertEquals(2, data.getJSONArray("powerList").size());
    }

    @Test
    void accessChecksThePasswordOnly() throws Exception {
        // The access type sends no captcha fields and still gets 200 with the single ROLE_ACCESS
        // authority.
        JSONObject result = new Client().form("/login", "request_type=access&username=13800000002&password=user123");
        assertEquals("200", result.getString("code"));
        assertEquals("ROLE_ACCESS", result.getJSONObject("data").getJSONArray("authorities").getJSONObject(0).getString("authority"));
    }

    @Test
    void everyLoginFailureAnswersItsCodeAndIsLogged() throws Exception {
        Client client = new Client();
        String[] captcha = client.captcha();
        String good = "&imgCodeKey=" + captcha[0] + "&imgCode=" + captcha[1];
        // The last case needs this second captcha because the unregistered-phone case uses up the
        // first. The wrong-answer auth_001 case still leaves the first key in Redis, and the cases
        // after it rely on that.
        String[] second = client.captcha();
        String good2 = "&imgCodeKey=" + second[0] + "&imgCode=" + second[1];
        // Rows run in this order against the same Client and the Redis state earlier rows left
        // behind. A null code, as for the disabled user, means the reply has no code field at all.
        String[][] cases = {
                // username, rest of the form, code, message, tenant in the log
                {"13800000001", "&password=admin123" + good, "auth_005", "请传入请求类型参数，login或access", "1"},
                {"13800000001", "&request_type=login&password=admin123&imgCode=x", "auth_004", "验证码key未发送", "1"},
                {"13800000001", "&request_type=login&password=admin123&imgCodeKey=" + captcha[0], "auth_002", "验证码不能为空", "1"},
                {"13800000001", "&request_type=login&password=admin123&imgCode=x&imgCodeKey=" + UUID.randomUUID(), "auth_003", "未获取验证码", "1"},
                {"13800000001", "&request_type=login&password=admin123&imgCode=wrong&imgCodeKey=" + captcha[0], "auth_001", "登入校验验证码错误", "1"},
                {"13899999999", "&request_type=login&password=admin123" + good, "500", "未查询到用户信息，请先注册", null},
                // a captcha serves one login only
                {"13800000001", "&request_type=login&password=admin123" + good, "auth_003", "未获取验证码", "1"},
                {"13800000002", "&request_type=access&password=wrong", "401", "用户登入出现问题，用户名或密码错误", "1"},
                {"13800000003", "&request_type=access&password=user123", null, "当前用户已被停用所有权限", "1"},
                {"13800000004", "&request_type=login&password=user123" + good2, "403", "当前请求没有被授予权限操作", "1"},
        };
        for (String[] c : cases) {
            JSONObject result = client.form("/login", "username=" + c[0] + c[1]);
            // The expected message doubles as the assertion label, so a failing row names itself.
            assertEquals(c[2], result.getString("code"), c[3]);
            assertEquals(c[3], result.getString("msg"));
            // Every failure, the unregistered phone included, must write a login-log row with
            // status "1" and an IP. The row is found by the submitted account, so the unregistered
            // case expects a null tenant.
            Map<String, Object> log = jdbcTemplate.queryForMap(
                    "SELECT status, tenant_id, msg, ip_address FROM sys_login_log WHERE user_account = ? ORDER BY id DESC LIMIT 1", c[0]);
            assertEquals("1", log.get("status"));
            assertEquals(c[3], log.get("msg"));
            assertEquals(c[4], log.get("tenant_id") == null ? null : log.get("tenant_id").toString());
            assertNotNull(log.get("ip_address"));
        }
    }

    @Test
    void pathWithoutSessionAnswers401() throws Exception {
        assertEquals("401", new Client().json("/getCurrent/userInfo", "").getString("code"));
    }

    @Test
    void logoutEndsSessionAndSignsOutOfHsService() throws Exception {
        Client user = new Client();
        user.login("13800000002", "user123");
        // The sign-in stores its sign number as a plain string under a key built from tenant 1 and
        // user 2.
        String signNo = user.json("/sysUser/hsLogin", "{\"id\": 2}").getString("data");
        String signinKey = "hs-service:signin:1:2";
        assertEquals(signNo, stringRedisTemplate.opsForValue().get(signinKey));

        JSONObject result = user.json("/user/logout", "");
        assertEquals("200", result.getString("code"));
        assertEquals("登出成功", result.getString("msg"));
        // The sign-out reaches the other service asynchronously, so this polls up to 50 times at
        // 100 ms, about five seconds, before the check below.
        for (int i = 0; i < 50 && stringRedisTemplate.opsForValue().get(signinKey) != null; i++) {
            Thread.sleep(100);
        }
        assertFalse(stringRedisTemplate.hasKey(signinKey), "hs-service received no sign-out");
        // After logout the same token no longer resolves a session.
        assertEquals("401", user.json("/getCurrent/userInfo", "").getString("code"));
    }

}
