/*
 * Creates and checks HMAC-SHA256-signed JWTs whose application data travels in one "payload"
 * claim. generJwt signs with the entity's secret and header; verifyJwt must be given the same
 * secret to accept the token. verifyJwt returns the payload claim as a map on success, or
 * otherwise a map whose only entry is an "error" message.
 */
package com.eltavel.auth.util.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.AlgorithmMismatchException;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtUtils {
    private static Logger logger = LoggerFactory.getLogger(JwtUtils.class);
    /**
     * 功能描述: 生成jwt令牌
     *
     * @param entity       jwt令牌对象
     * @return java.lang.String
     */
    public static String generJwt(JwtEntity entity) {

        Calendar calendar = Calendar.getInstance();
        // Expire is counted in seconds from the current time, so an expire of 3600 makes the token
        // valid for one hour.
        calendar.add(Calendar.SECOND, entity.getExpire());
        return JWT.create()
                /**
                 * 头部
                 */
                .withHeader(entity.getHeader())
                /**
                 * 负载
                 */
                .withClaim("payload", entity.getPayload())
                /**
                 * 过期时间
                 */
                .withExpiresAt(calendar.getTime())
                /**
                 * 签名       密钥
                 */
                .sign(Algorithm.HMAC256(entity.getSecret()));
    }


    /**
     * 功能描述: 校验jwt令牌
     *
     * @param secret       密钥
     * @param token       jwt令牌
     * @return java.util.Map<java.lang.String,java.lang.Object>
     */
    public static Map<String, Object> verifyJwt(String secret,String token) {
        Map<String, Object> errors =new HashMap<String, Object>();
        // Only the key and algorithm are fixed here, and verify also rejects a token that is past
        // its expiry time.
        JWTVerifier verifier = JWT.require(Algorithm.HMAC256(secret)).build();
        try {
            DecodedJWT decodedJwt = verifier.verify(token);
            // On success the errors map is dropped and the claim's contents are returned instead.
            return decodedJwt.getClaim("payload").asMap();
        } catch (SignatureVerificationException e) {
            e.printStackTrace();
            logger.error("出现异常-> 无效签名");
            errors.put("error","出现异常-> 无效签名");
        } catch (TokenExpiredException e) {
            e.printStackTrace();
            logger.error("出现异常-> token过期");
            errors.put("error","出现异常-> token过期");
        } catch (AlgorithmMismatchException e) {
            e.printStackTrace();
            logger.error("出现异常-> token无效");
            errors.put("error","出现异常-> token无效");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("出现异常-> token无效");
            errors.put("error","出现异常-> token无效");
        }
        // Reached only after a caught failure, so the map holds exactly one "error" entry.
        return errors;
    }

}
