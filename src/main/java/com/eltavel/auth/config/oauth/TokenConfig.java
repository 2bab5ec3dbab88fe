/*
 * Provides the OAuth2 token store.
 */
package com.eltavel.auth.config.oauth;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.security.oauth2.provider.token.store.InMemoryTokenStore;

@Configuration
public class TokenConfig {

    @Bean
    public TokenStore tokenStore(){
        // Tokens live only in this process's memory, so they vanish on restart and are not shared
        // between instances.
        return new InMemoryTokenStore();
    }
}
