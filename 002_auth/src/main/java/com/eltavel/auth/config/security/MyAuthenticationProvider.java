package com.eltavel.auth.config.security;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.auth.constant.SecurityEnums;
import com.eltavel.auth.entity.SecurityResultEntity;
import com.eltavel.auth.entity.SysRoleEntity;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.entity.dto.PowerDto;
import com.eltavel.auth.entity.dto.organ.SysOrganDTO;
import com.eltavel.auth.entity.vo.organ.SysOrganVo;
import com.eltavel.auth.feign.SysServiceFeign;
import com.eltavel.auth.mapper.SysUserMapper;
import com.eltavel.auth.service.SysUserService;
import com.eltavel.auth.util.Base64Util;
import com.eltavel.auth.util.jwt.JwtEntity;
import com.eltavel.auth.util.jwt.JwtUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * MyAuthenticationProvider
 * 自定义AuthenticationProvider
 */
@Service
public class MyAuthenticationProvider implements AuthenticationProvider {

    private Logger logger = LoggerFactory.getLogger(MyAuthenticationProvider.class);

    private final String LOGIN_REQUEST_TYPE = "login";
    private final String ACCESS_REQUEST_TYPE = "access";

    @Autowired
    private SysServiceFeign sysServiceFeign;

    @Autowired
    private SysUserService sysUserService;

    @Resource
    private SysUserMapper sysUserMapper;

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Override
    public Authentication authenticate(Authentication auth) throws AuthenticationException {
        HttpSession session = request.getSession();
        System.out.println(session.getId());
        Object code = session.getAttribute("code");
        System.out.println(code);
        //get request type
        //判断请求类型
        String requestType = request.getParameter("request_type");
        if (null == requestType || "".equals(requestType)) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.REQUEST_TYPE_IS_NOT_EMPTY.getCode(),
                    SecurityEnums.REQUEST_TYPE_IS_NOT_EMPTY.getName());
        }
        SysUserEntity userEntity = null;
        String username = auth.getName();
        String password = auth.getCredentials().toString();
        if (LOGIN_REQUEST_TYPE.equals(requestType)) {
            //验证图形验证码
            checkImgCode(request);
            //验证用户密码
            userEntity = checkPassword(auth, username, password);
        } else if (ACCESS_REQUEST_TYPE.equals(requestType)) {
            userEntity = checkPassword(auth, username, password);
            List<GrantedAuthority> grant = AuthorityUtils.createAuthorityList("ROLE_ACCESS");
            SecurityResultEntity result =
                    new SecurityResultEntity(new User(username, userEntity.getPassword(), grant), password, grant);
            return result;
        }
        //获取数据库用户角色
        List<SysRoleEntity> list = sysUserMapper.getUserRole(userEntity.getId());
        if (CollectionUtils.isEmpty(list)) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.SECURITY_NO_AUTH.getCode(),
                    SecurityEnums.SECURITY_NO_AUTH.getName());
        }
        StringBuilder builder = new StringBuilder();
        for (SysRoleEntity n : list) {
            builder.append("ROLE_").append(n.getRoleKey()).append(",");
        }
        //获取机构列表
        List<SysOrganVo> organList = getOrganList(userEntity);

        List<PowerDto> powerList = sysUserMapper.getUserPower(userEntity.getId());
        List<GrantedAuthority> grant = AuthorityUtils.createAuthorityList(builder.toString().split(","));
        User user = new User(username, userEntity.getPassword(), grant);
        //生产jwt
        String token = generatorToken(request, userEntity);
        SecurityResultEntity result = new SecurityResultEntity(user, password, grant);
        result.setDetails(auth.getDetails());
        result.setSysUserEntity(userEntity);
        result.setPowerList(powerList);
        result.setToken(token);
        result.setOrganList(organList);
        return result;
    }

    public SysUserEntity checkPassword(Authentication auth, String username, String password) {
        byte[] bytes = password.getBytes();
        String encode = Base64Util.encode(bytes);
        SysUserEntity userEntity = sysUserService.getUserByPhone(username);
        if (null == userEntity) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.SECURITY_USER_EXIST.getCode(),
                    SecurityEnums.SECURITY_USER_EXIST.getName());
        }
        if (!encode.equals(userEntity.getPassword())) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.SECURITY_USER_PASSWORD_ERROR.getCode(),
                    SecurityEnums.SECURITY_USER_PASSWORD_ERROR.getName());
        }
        return userEntity;
    }

    @Override
    public boolean supports(Class<?> aClass) {
        return true;
    }

    //判断验证码是否正确
    private void checkImgCode(HttpServletRequest request) {
        String imgCodeKey = request.getParameter("imgCodeKey");
        if (null == imgCodeKey || "".equals(imgCodeKey)) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.CODE_KEY_IS_BLANK.getCode(),
                    SecurityEnums.CODE_KEY_IS_BLANK.getName());
        }
        String imgCode = request.getParameter("imgCode");
        if (null == imgCode || "".equals(imgCode)) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.LOGIN_IMG_CODE_IS_BLANK.getCode(),
                    SecurityEnums.LOGIN_IMG_CODE_IS_BLANK.getName());
        }
        String RedisImgCode = (String) redisTemplate.opsForValue().get(imgCodeKey);
        if (null == RedisImgCode || "".equals(RedisImgCode)) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.LOGIN_IMG_CODE_IS_NOT_GET.getCode(),
                    SecurityEnums.LOGIN_IMG_CODE_IS_NOT_GET.getName());
        }
        if (!RedisImgCode.equals(imgCode)) {
            throw new com.eltavel.auth.exception.SecurityException(SecurityEnums.LOGIN_IMG_CODE_ERROR.getCode(),
                    SecurityEnums.LOGIN_IMG_CODE_ERROR.getName());
        }
    }

    /**
     * @describe: 生产jwt
     */
    private String generatorToken(HttpServletRequest request, SysUserEntity userEntity) {
        Map<String, Object> payload = new HashMap<>(1);
        payload.put("userInfo", JSONObject.toJSONString(userEntity));
        payload.put("tenantId", userEntity.getTenantId());
        JwtEntity jwtEntity = new JwtEntity("JWT_SECRET_PLACEHOLDER", 2000, payload);
        String token = JwtUtils.generJwt(jwtEntity);
        return token;
    }

    /**
     * @describe: 一次动态获取所有机构
     */
    private List<SysOrganVo> getOrganList(SysUserEntity userEntity) {
        SysOrganDTO dto = new SysOrganDTO();
        dto.setTenantId(userEntity.getTenantId());
        dto.setSize(-1);
        Map<String, Object> map = (Map<String, Object>) sysServiceFeign.sysOrganSelect(dto).getData();
        return (List<SysOrganVo>) map.get("records");
    }
}
