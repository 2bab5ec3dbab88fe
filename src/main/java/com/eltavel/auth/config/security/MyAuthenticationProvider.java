/*
 * Authenticates form credentials for two request types chosen by the request_type parameter. An
 * access request only checks the phone and Base64 password and returns a token with ROLE_ACCESS. A
 * login request first checks a single-use image code in Redis, then loads tenant parameters,
 * roles, organs and powers, signs a JWT and stores the user in Redis under that JWT for the same
 * number of seconds. CommonRequest and MyLogoutHandler later find that user through the
 * detailToken header. Each rejection is a SecurityException carrying a code from SecurityEnums.
 */
package com.eltavel.auth.config.security;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.eltavel.auth.constant.SecurityEnums;
import com.eltavel.auth.entity.SecurityResultEntity;
import com.eltavel.auth.entity.SysHospitalEntity;
import com.eltavel.auth.entity.SysOrganEntity;
import com.eltavel.auth.entity.SysOrganHospitalEntity;
import com.eltavel.auth.entity.SysRoleEntity;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.entity.dto.PowerDto;
import com.eltavel.auth.entity.vo.SysParamVo;
import com.eltavel.auth.exception.SecurityException;
import com.eltavel.auth.feign.HsServiceFeign;
import com.eltavel.auth.mapper.SysHospitalMapper;
import com.eltavel.auth.mapper.SysHospitalUserMapper;
import com.eltavel.auth.mapper.SysOrganHospitalMapper;
import com.eltavel.auth.mapper.SysOrganMapper;
import com.eltavel.auth.mapper.SysUserMapper;
import com.eltavel.auth.service.SysUserService;
import com.eltavel.auth.util.Base64Util;
import com.eltavel.auth.util.CommonRequest;
import com.eltavel.auth.util.jwt.JwtEntity;
import com.eltavel.auth.util.jwt.JwtUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
 * @Description 自定义认证
 */
@Service
public class MyAuthenticationProvider implements AuthenticationProvider {

    private static final Logger log = LoggerFactory.getLogger(MyAuthenticationProvider.class);

    /**
     * Lifetime in seconds used both for the JWT and for the Redis entry keyed by it, so the two
     * lapse together.
     */
    @Value("${oauth.token.expire.time}")
    private Integer OAUTH_TOKEN_EXPIRE_TIME;

    private Logger logger = LoggerFactory.getLogger(MyAuthenticationProvider.class);

    private final String LOGIN_REQUEST_TYPE = "login";
    private final String ACCESS_REQUEST_TYPE = "access";

    private ExecutorService executor = Executors.newCachedThreadPool();

    @Autowired
    private SysUserService sysUserService;

    @Resource
    private SysOrganMapper sysOrganMapper;

    @Resource
    private SysUserMapper sysUserMapper;

    /**
     * Spring injects a proxy bound to the current request, so this singleton reads the parameters
     * of whichever request is being authenticated.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Autowired
    private CommonRequest commonRequest;

    @Resource
    private SysOrganHospitalMapper sysOrganHospitalMapper;

    @Resource
    private SysHospitalMapper sysHospitalMapper;

    @Resource
    private SysHospitalUserMapper sysHospitalUserMapper;

    @Autowired
    private HsServiceFeign hsServiceFeign;

    /**
     * 默认登录返回的页面
     */
    private String homePath = "/outpatient/registration";


    @Override
    public Authentication authenticate(Authentication auth) throws AuthenticationException {
        // Both values are trimmed, so leading or trailing spaces typed in the form never affect
        // the user lookup or the password check.
        String username = auth.getName().trim();
        String password = auth.getCredentials().toString().trim();
        HttpSession session = request.getSession();
        System.out.println(session.getId());
        Object code = session.getAttribute("code");
        System.out.println(code);
        //判断请求类型
        String requestType = request.getParameter("request_type");
        // A missing or empty request_type is rejected before any credential check; an unknown
        // value reaches the else branch and gets the same error code.
        if (null == requestType || "".equals(requestType)) {
            throw new SecurityException(SecurityEnums.REQUEST_TYPE_IS_NOT_EMPTY.getCode(), SecurityEnums.REQUEST_TYPE_IS_NOT_EMPTY.getName());
        }
        SysUserEntity userEntity = null;
        // Login checks the image code before the password, so a wrong code fails without a user
        // lookup.
        if (LOGIN_REQUEST_TYPE.equals(requestType)) {
            //校验验证码
            checkImgCode(request);
            userEntity = checkPassword(auth, username, password);
        } else if (ACCESS_REQUEST_TYPE.equals(requestType)) {
            // The access branch returns here: no image code, no JWT, no Redis entry, and
            // ROLE_ACCESS is the only authority.
            userEntity = checkPassword(auth, username, password);
            List<GrantedAuthority> grant = AuthorityUtils.createAuthorityList("ROLE_ACCESS");
            return new SecurityResultEntity(new User(username, userEntity.getPassword(), grant), password, grant);
        } else {
            throw new SecurityException(SecurityEnums.REQUEST_TYPE_IS_NOT_EMPTY.getCode(), SecurityEnums.REQUEST_TYPE_IS_NOT_EMPTY.getName());
        }
        //封装参数集
        List<SysParamVo> paramVoList = sysUserMapper.selectParamListByTenantId(userEntity.getTenantId());
        // LinkedHashMap keeps the query order; if two rows share a name, the later row's value
        // replaces the earlier one.
        Map<String, String> paramMap = new LinkedHashMap<>();
        for (SysParamVo param : paramVoList) {
            paramMap.put(param.getName(), param.getValue());
        }
        userEntity.setParamMap(paramMap);
        List<SysRoleEntity> list = sysUserMapper.getUserRole(userEntity.getId());
        // A user with no roles is refused even when the password is correct.
        if (CollectionUtils.isEmpty(list)) {
            throw new SecurityException(SecurityEnums.SECURITY_NO_AUTH.getCode(), SecurityEnums.SECURITY_NO_AUTH.getName());
        }
        StringBuilder builder = new StringBuilder();
        String homePath = this.homePath;
        // Each role adds ROLE_<roleKey>, and the last role with a non-empty homePath wins. For
        // roles ADMIN (no homePath) then DOCTOR (/doctor), the builder holds
        // ROLE_ADMIN,ROLE_DOCTOR, and homePath becomes /doctor. If no role has a homePath, the
        // default field value stays.
        for (SysRoleEntity n : list) {
            builder.append("ROLE_").append(n.getRoleKey()).append(",");
            if (null != n.getHomePath() && !"".equals(n.getHomePath())) {
                homePath = n.getHomePath();
            }
        }
        List<SysOrganEntity> organList = getOrganList(userEntity, list);
        List<PowerDto> powerList = sysUserMapper.getUserPower(userEntity.getId(), userEntity.getTenantId());
        // split drops the trailing empty string, so the final comma adds no empty authority.
        List<GrantedAuthority> grant = AuthorityUtils.createAuthorityList(builder.toString().split(","));
        User user = new User(username, userEntity.getPassword(), grant);
        // The JWT must exist before the Redis write below, because it is the Redis key.
        String token = generatorToken(request, userEntity);
        SecurityResultEntity result = new SecurityResultEntity(user, password, grant);
        // signNo is sent back empty here; logout reads the signNo inside the stored userEntity
        // instead.
        result.setSignNo("");
        result.setDetails(auth.getDetails());
        result.setDetailToken(token);
        result.setOrganList(organList);
        result.setSysUserEntity(userEntity);
        result.setPowerList(powerList);
        result.setHomePath(homePath);
        // Storing the whole userEntity, paramMap included, lets later requests recover the user
        // from the detailToken header without a database query.
        redisTemplate.opsForValue().set(token, userEntity, OAUTH_TOKEN_EXPIRE_TIME, TimeUnit.SECONDS);
        return result;
    }

    /**
     * 检验密码
     */
    public SysUserEntity checkPassword(Authentication auth, String username, String password) {
        // The stored password must be the Base64 of these same bytes; for example, the password
        // abc must be stored as YWJj. getBytes uses the platform default charset.
        byte[] bytes = password.getBytes();
        String encode = Base64Util.encode(bytes);
        SysUserEntity userEntity = sysUserService.getUserByPhone(username);
        // A stopped account (status "1") is reported before the password is compared, through the
        // message-only constructor, so its error code is null.
        if (null != userEntity && "1".equals(userEntity.getStatus())) {
            throw new SecurityException("当前用户已被停用所有权限");
        }
        // An unknown phone and a wrong password get different error codes.
        if (null == userEntity) {
            throw new SecurityException(SecurityEnums.SECURITY_USER_EXIST.getCode(), SecurityEnums.SECURITY_USER_EXIST.getName());
        }
        if (!encode.equals(userEntity.getPassword())) {
            throw new SecurityException(SecurityEnums.SECURITY_USER_PASSWORD_ERROR.getCode(), SecurityEnums.SECURITY_USER_PASSWORD_ERROR.getName());
        }
        return userEntity;
    }


    @Override
    public boolean supports(Class<?> aClass) {
        // Returning true makes this provider accept every Authentication type handed to it.
        return true;
    }

    /**
     * 校验图片验证码
     */
    private void checkImgCode(HttpServletRequest request) {
        // The checks run in order: key, then code, then stored value, then match. Each missing
        // piece has its own error code.
        String imgCodeKey = request.getParameter("imgCodeKey");
        if (null != imgCodeKey && !"".equals(imgCodeKey)) {
            String imgCode = request.getParameter("imgCode");
            if (null != imgCode && !"".equals(imgCode)) {
                String redisImgCode = (String) redisTemplate.opsForValue().get(imgCodeKey);
                if (null != redisImgCode && !"".equals(redisImgCode)) {
                    // The input matches if it equals the stored code exactly, or the stored code's
                    // all-lower or all-upper form. For stored aB3d, the inputs aB3d, ab3d and AB3D
                    // pass, while Ab3d fails.
                    if (!(redisImgCode.equals(imgCode) || redisImgCode.toLowerCase().equals(imgCode) || redisImgCode.toUpperCase().equals(imgCode))) {
                        throw new SecurityException(SecurityEnums.LOGIN_IMG_CODE_ERROR.getCode(), SecurityEnums.LOGIN_IMG_CODE_ERROR.getName());
                    }
                    // Deleting after a match makes each code usable once; a failed match leaves it
                    // in Redis for another try.
                    redisTemplate.delete(imgCodeKey);
                } else {
                    throw new SecurityException(SecurityEnums.LOGIN_IMG_CODE_IS_NOT_GET.getCode(), SecurityEnums.LOGIN_IMG_CODE_IS_NOT_GET.getName());
                }
            } else {
                throw new SecurityException(SecurityEnums.LOGIN_IMG_CODE_IS_BLANK.getCode(), SecurityEnums.LOGIN_IMG_CODE_IS_BLANK.getName());
            }
        } else {
            throw new SecurityException(SecurityEnums.CODE_KEY_IS_BLANK.getCode(), SecurityEnums.CODE_KEY_IS_BLANK.getName());
        }
    }


    private String generatorToken(HttpServletRequest request, SysUserEntity userEntity) {
        // The payload holds the user as a JSON string plus tenantId; JwtUtils turns it into the
        // token string using the secret and the expiry in seconds.
        Map<String, Object> payload = new HashMap<>(1);
        payload.put("userInfo", JSONObject.toJSONString(userEntity));
        payload.put("tenantId", userEntity.getTenantId());
        JwtEntity jwtEntity = new JwtEntity("YOUR_JWT_SECRET", OAUTH_TOKEN_EXPIRE_TIME, payload);
        return JwtUtils.generJwt(jwtEntity);
    }


    /**
     * 获取机构
     */
    private List<SysOrganEntity> getOrganList(SysUserEntity userEntity, List<SysRoleEntity> roleList) {
        // Any role with key SUPER_ADMIN returns every organ not marked deleted, each with its
        // non-deleted hospitals; otherwise only the tenant's own organ is returned.
        for (SysRoleEntity n : roleList) {
            if ("SUPER_ADMIN".equals(n.getRoleKey())) {
                QueryWrapper<SysOrganEntity> wrapper = new QueryWrapper();
                List<SysOrganEntity> list = sysOrganMapper.selectList(wrapper.eq("del_flag", "0"));
                List<SysHospitalEntity> hosList = sysHospitalMapper.selectList(Wrappers.<SysHospitalEntity>lambdaQuery()
                        .eq(SysHospitalEntity::getDelFlag, "0")
                );
                // Hospitals are grouped by organId, so an organ with no hospital gets a null list
                // rather than an empty one. A hospital with a null organId makes groupingBy throw.
                Map<Integer, List<SysHospitalEntity>> hosMap = hosList.stream().collect(Collectors.groupingBy(SysHospitalEntity::getOrganId));
                for (SysOrganEntity m : list) {
                    m.setList(hosMap.get(m.getId()));
                }
                return list;
            }
        }
        return loginUserIsNotAdmin(userEntity);
    }

    /**
     * 登录用户不是超级管理员
     */
    private List<SysOrganEntity> loginUserIsNotAdmin(SysUserEntity userEntity) {
        // The tenant id is the key of sys_organ_hospital and gives this tenant's organ and
        // hospital. The tenant needs this row and a non-deleted organ, because entity and
        // list.get(0) are used without checks.
        SysOrganHospitalEntity entity = sysOrganHospitalMapper.selectOne(Wrappers.<SysOrganHospitalEntity>lambdaQuery()
                .eq(SysOrganHospitalEntity::getId, userEntity.getTenantId())
        );
        //获取机构信息
        List<SysOrganEntity> list = sysOrganMapper.selectList(Wrappers.<SysOrganEntity>lambdaQuery()
                .eq(SysOrganEntity::getId, entity.getOrganId())
                .eq(SysOrganEntity::getDelFlag, "0")
        );
        //获取医院信息
        List<SysHospitalEntity> hospitalEntity = sysHospitalMapper.selectList(Wrappers.<SysHospitalEntity>lambdaQuery()
                .eq(SysHospitalEntity::getDelFlag, "0")
                .eq(SysHospitalEntity::getId, entity.getHospitalId())
        );
        // Only the first organ receives the hospital list; the organ query filters on a single id.
        list.get(0).setList(hospitalEntity);
        return list;
    }
}
