/*
 * Registers one in-memory OAuth2 client that may only use the authorization-code grant and is
 * approved without a consent page. The client secret is encoded at startup with the same
 * PasswordEncoder that endpoint security uses to check it, so both sides always agree. Issued
 * tokens go to the shared TokenStore bean.
 */
package com.eltavel.auth.config.oauth;

import com.eltavel.auth.constant.AuthConstant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerEndpointsConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.token.TokenStore;

/**
 * 授权码客户端：回调地址为本服务的 /getCode，令牌存入 TokenConfig 的 TokenStore
 */
@Configuration
public class AuthorizationServerConfig extends AuthorizationServerConfigurerAdapter {

    @Autowired
    private TokenStore tokenStore;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Value("${oauth.client.id}")
    private String clientId;

    @Value("${oauth.client.redirect-uri}")
    private String redirectUri;

    @Override
    public void configure(AuthorizationServerSecurityConfigurer security) {
        security.passwordEncoder(passwordEncoder);
    }

    @Override
    public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
        // The secret is hashed once, when this configurer runs. Token lifetime comes from
        // AuthConstant.EXPIRE_TIMES in seconds, which is separate from the oauth.token.expire.time
        // property that MyAuthenticationProvider uses for its JWT and Redis entry.
        clients.inMemory().withClient(clientId)
                .secret(passwordEncoder.encode(AuthConstant.OAUTH_SECRET))
                .authorizedGrantTypes("authorization_code")
                .scopes("all").autoApprove(true)
                .redirectUris(redirectUri)
                .accessTokenValiditySeconds(AuthConstant.EXPIRE_TIMES);
    }

    @Override
    public void configure(AuthorizationServerEndpointsConfigurer endpoints) {
        endpoints.tokenStore(tokenStore);
    }
}
