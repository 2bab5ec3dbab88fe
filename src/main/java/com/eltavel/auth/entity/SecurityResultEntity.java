/*
 * Authentication returned by MyAuthenticationProvider. Besides principal, credentials and
 * authorities, it carries the extra login data that LoginSuccessHandler serializes.
 */
package com.eltavel.auth.entity;

import com.eltavel.auth.entity.dto.PowerDto;

import java.util.Collection;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 登录结果：已认证的令牌，附带用户、机构、权限与 detailToken
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SecurityResultEntity extends UsernamePasswordAuthenticationToken {

    private String signNo;

    private String detailToken;

    private List<SysOrganEntity> organList;

    private SysUserEntity sysUserEntity;

    private String homePath;

    private List<PowerDto> powerList;

    /**
     * The three-argument parent constructor marks the token as authenticated, which lets Spring
     * Security accept it as a completed login.
     */
    public SecurityResultEntity(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities) {
        super(principal, credentials, authorities);
    }
}
