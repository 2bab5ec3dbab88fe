/*
 * Boots the whole application on a random port and gives each test the port, two Redis templates
 * and a JdbcTemplate, so a test can both call the service and check what it stored. Client wraps
 * one HttpClient per instance. send builds every request against localhost and the injected port,
 * and get, form and json parse the reply body as JSON. login first calls captcha, which reads the
 * answer back from Redis under the returned key, then posts the form login and keeps the
 * detailToken so that later calls from the same Client carry it as a header.
 */
package com.eltavel.auth;

import com.alibaba.fastjson.JSONObject;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The service on a random port, with MariaDB, Redis and the stand-in started by stubs/start.sh;
 * requests go over real HTTP from a client that keeps its session cookie, as a browser would.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class AuthTestSupport {

    /**
     * Spring fills this with the port the embedded server actually bound; send reads it on every
     * call, so a Client only works inside a test, after injection.
     */
    @LocalServerPort
    protected int port;

    /**
     * Object-valued Redis access: captcha casts the stored answer to String, and tests read the
     * cached user back under its token.
     */
    @Autowired
    protected RedisTemplate<String, Object> redisTemplate;

    /** For what the stand-in keeps as plain strings: the medical-insurance sign-ins. */
    @Autowired
    protected StringRedisTemplate stringRedisTemplate;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    /**
     * Not static, so its methods can read port and redisTemplate of the enclosing test instance.
     */
    protected class Client {

        /**
         * Each Client has its own CookieManager, so two Clients in one test hold separate server
         * sessions.
         */
        private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

        /**
         * Null until login sets it; a test may clear it to send a request that only the session
         * cookie identifies.
         */
        protected String token;

        /**
         * A null body sends no body, and a null contentType sends no Content-Type header. The body
         * is read as a string whatever the status, so error replies reach the callers as JSON too.
         */
        protected HttpResponse<String> send(String method, String path, String contentType, String body) throws Exception {
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                    .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
            if (contentType != null) {
                builder.header("Content-Type", contentType);
            }
            if (token != null) {
                builder.header("detailToken", token);
            }
            return http.send(builder.build(), HttpResponse.BodyHandlers.ofString());
        }

        protected JSONObject get(String path) throws Exception {
            return JSONObject.parseObject(send("GET", path, null, null).body());
        }

        protected JSONObject form(String path, String body) throws Exception {
            return JSONObject.parseObject(send("POST", path, "application/x-www-form-urlencoded", body).body());
        }

        protected JSONObject json(String path, String body) throws Exception {
            return JSONObject.parseObject(send("POST", path, "application/json", body).body());
        }

        /** Fetches a captcha and answers its key and the text the stand-in kept in Redis. */
        protected String[] captcha() throws Exception {
            // The second element is only non-null if the service stores the captcha text in Redis
            // under the same key it returns as vercodeKey.
            String key = get("/sysUser/getVerCode").getJSONObject("data").getString("vercodeKey");
            return new String[]{key, (String) redisTemplate.opsForValue().get(key)};
        }

        protected JSONObject login(String phone, String password) throws Exception {
            String[] captcha = captcha();
            // Values are joined without URL encoding, so phone, password and captcha text must not
            // contain characters such as & or =.
            JSONObject result = form("/login", "request_type=login&username=" + phone + "&password=" + password
                    + "&imgCodeKey=" + captcha[0] + "&imgCode=" + captcha[1]);
            // Reads data.detailToken with no check, so a reply without a data object ends in an
            // exception here; tests of failed logins therefore post the form themselves.
            token = result.getJSONObject("data").getString("detailToken");
            return result;
        }
    }
}
