/*
 * Each test logs in a fresh Client and calls one business endpoint with its detailToken. The menu
 * test checks the super admin against a live count of tenant 1's sys_menu rows, and the plain user
 * against a fixed two-item list. The other tests check data relayed from another service or kept
 * in Redis.
 */
package com.eltavel.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Menu list, hospital list, user by id and the medical-insurance sign-in, after logging in.
 */
class UserBusinessTest extends AuthTestSupport {

    @Test
    void menuListIsTheTenantsForSuperAdminAndTheRolesForPlainUser() throws Exception {
        Client admin = new Client();
        admin.login("13800000001", "admin123");
        // The body is the bare user id as JSON, here 1.
        JSONArray adminMenus = admin.json("/get/user/menuList", "1").getJSONArray("data");
        // Counting in SQL keeps the expectation in step with whatever menus tenant 1 holds.
        assertEquals(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sys_menu WHERE tenant_id = 1", Integer.class), adminMenus.size());

        Client user = new Client();
        user.login("13800000002", "user123");
        JSONArray userMenus = user.json("/get/user/menuList", "2").getJSONArray("data");
        assertEquals(2, userMenus.size());
        assertEquals("/outpatient", userMenus.getJSONObject(0).getString("path"));
        // no id, or one of no user
        assertEquals("400", user.json("/get/user/menuList", "").getString("code"));
    }

    @Test
    void hospitalListComesFromSysService() throws Exception {
        Client admin = new Client();
        admin.login("13800000001", "admin123");
        JSONObject answer = admin.get("/sysHospital/select").getJSONObject("data");
        assertEquals("200", answer.getString("code"));
        // The reply nests the other service's whole answer: the outer data holds its own code and
        // a data object with paged records.
        assertEquals("示例人民医院", answer.getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("hospitalName"));
    }

    @Test
    void userByIdComesFromSysService() throws Exception {
        Client admin = new Client();
        admin.login("13800000001", "admin123");
        assertEquals("13800000001", admin.json("/sysUser/byId", "").getJSONObject("data").getString("phone"));
    }

    @Test
    void hsLoginAnswersSignNumberOr99999() throws Exception {
        Client admin = new Client();
        admin.login("13800000001", "admin123");
        String signNo = admin.json("/sysUser/hsLogin", "{\"id\": 1}").getString("data");
        // Sign numbers are kept as plain strings under hs-service:signin:<tenant>:<user>, here
        // tenant 1 and user 1.
        assertEquals(signNo, stringRedisTemplate.opsForValue().get("hs-service:signin:1:1"));
        // an operator hs-service does not know
        assertEquals("99999", admin.json("/sysUser/hsLogin", "{\"id\": 999}").getString("data"));
    }
}
