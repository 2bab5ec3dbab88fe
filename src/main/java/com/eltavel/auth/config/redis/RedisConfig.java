/*
 * Builds the RedisTemplate shared by login, logout and CommonRequest: keys are plain strings and
 * values are JSON.
 */
package com.eltavel.auth.config.redis;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * RedisTemplate：键为字符串，值为带类型的 JSON（验证码即 JSON 字符串）
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory factory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(factory);
        template.setKeySerializer(new StringRedisSerializer());
        // This serializer writes the class name into the JSON, so a stored SysUserEntity reads
        // back as a SysUserEntity and a stored String as a String, which lets callers cast the
        // result of get.
        template.setValueSerializer(new GenericJackson2JsonRedisSerializer());
        return template;
    }
}
