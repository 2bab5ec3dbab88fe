/*
 * Runs the authorization-code grant against the running server. A logged-in Client calls
 * /oauth/authorize, the test takes the code from the redirect's Location header, replays that
 * redirect to /getCode, and then trades the code at /oauth/token with HTTP Basic client
 * credentials. Finally, looking the access token up in the TokenStore bean shows that the exchange
 * stored it and did not only return it.
 */
package com.eltavel.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.auth.constant.AuthConstant;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.oauth2.provider.token.TokenStore;

/**
 * Authorization code for a logged-in user, its callback /getCode, and its exchange for a token.
 */
class OAuthCodeTest extends AuthTestSupport {

    @Value("${oauth.client.id}")
    private String clientId;

    @Value("${oauth.client.redirect-uri}")
    private String redirectUri;

    @Autowired
    private TokenStore tokenStore;

    @Test
    void codeReachesGetCodeAndBecomesAccessToken() throws Exception {
        Client admin = new Client();
        admin.login("13800000001", "admin123");
        String redirect = URLEncoder.encode(redirectUri, StandardCharsets.UTF_8);
        // HttpClient does not follow redirects by default, so this reply carries the Location
        // header to inspect.
        HttpResponse<String> authorize = admin.send("GET",
                "/oauth/authorize?response_type=code&client_id=" + clientId + "&redirect_uri=" + redirect, null, null);
        URI location = URI.create(authorize.headers().firstValue("Location").orElseThrow());
        assertEquals("/getCode", location.getPath());
        // Assumes the query holds only the code parameter, so everything after its prefix is the
        // code.
        String code = location.getQuery().substring("code=".length());
        // the browser follows the redirect with its session cookie only
        String detailToken = admin.token;
        admin.token = null;
        // With the header cleared, only the session cookie identifies the user, and /getCode
        // answers the code as data.
        assertEquals(code, admin.get("/getCode?" + location.getQuery()).getString("data"));
        admin.token = detailToken;
        // Without a code parameter, /getCode answers 101, while /getCode/success answers 200.
        assertEquals("101", admin.get("/getCode").getString("code"));
        assertEquals("200", admin.get("/getCode/success").getString("code"));

        // The client id and AuthConstant.OAUTH_SECRET form the Basic credentials, and the
        // redirect_uri is the same encoded value sent to the authorize step.
        String basic = Base64.getEncoder().encodeToString((clientId + ":" + AuthConstant.OAUTH_SECRET).getBytes());
        HttpRequest exchange = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/oauth/token"))
                .header("Authorization", "Basic " + basic)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=authorization_code&code=" + code + "&redirect_uri=" + redirect))
                .build();
        // A fresh HttpClient has no session cookie, so only the Basic header authenticates the
        // exchange.
        JSONObject token = JSONObject.parseObject(HttpClient.newHttpClient().send(exchange, HttpResponse.BodyHandlers.ofString()).body());
        assertNotNull(tokenStore.readAccessToken(token.getString("access_token")));
    }
}
