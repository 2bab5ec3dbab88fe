/*
 * Serves the auth service's REST endpoints by delegating to Feign clients, Redis and MyBatis-Plus.
 * hsLogin sends the user id and the current tenant as a sign-in request and digs a sign number out
 * of the nested reply. getVercode fetches a verification code and keeps its value in the HTTP
 * session under "code". getCurrentUserInfo reads a cached SysUserEntity from Redis, keyed by the
 * detailToken header. getUserMenuList chooses admin or per-user menus based on the Spring Security
 * authorities of the current request.
 */
package com.eltavel.auth.controller;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.entity.hospital.SysHospitalDTO;
import com.eltavel.auth.entity.vo.menu.SysMenuVo;
import com.eltavel.auth.feign.HsServiceFeign;
import com.eltavel.auth.feign.SysServiceFeign;
import com.eltavel.auth.feign.request.SigninRequest;
import com.eltavel.auth.feign.response.HsBaseResponse;
import com.eltavel.auth.feign.response.HsSigninResponse;
import com.eltavel.auth.mapper.SysUserMapper;
import com.eltavel.auth.service.MenuService;
import com.eltavel.auth.util.CommonRequest;
import com.eltavel.auth.util.ResponseData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AuthController {

	private static final Logger log = LoggerFactory.getLogger(AuthController.class);

	/**
	 * Matched as a substring of the joined authority strings in getUserMenuList, so any authority
	 * whose text contains it counts.
	 */
	private static final String ROLE_SUPER_ADMIN = "ROLE_SUPER_ADMIN";

	@Resource
	private SysServiceFeign sysServiceFeign;

	/**
	 * Spring injects a request-scoped proxy here, so each call reads the headers of whichever
	 * request is currently being served.
	 */
	@Resource
	private HttpServletRequest request;

	@Resource
	private RedisTemplate<String, Object> redisTemplate;

	@Autowired
	private MenuService menuService;

	@Autowired
	private CommonRequest commonRequest;

	@Autowired
	private HsServiceFeign hsServiceFeign;

	@Resource
	private SysUserMapper sysUserMapper;

	/**
	 * @Description: 医保登录，返回签到编号
	 */
	@PostMapping("/sysUser/hsLogin")
	public ResponseData hsLogin(@RequestBody SysUserEntity sysUserEntity) {
		SigninRequest signinRequest = new SigninRequest();
		// The operator number sent is the id from the request body; the tenant comes from
		// CommonRequest, not from the body.
		signinRequest.setOpter_no(String.valueOf(sysUserEntity.getId()));
		signinRequest.setTenantId(commonRequest.getTenant());
		log.info("医保登录signinRequest：{}",signinRequest);
		ResponseData hsBaseResponseResponseData = hsServiceFeign.hsSignin(signinRequest);
		// Only a successful reply that carries data is parsed; every other case falls through to
		// the fixed value below.
		if(hsBaseResponseResponseData.isSuccess() && !Objects.isNull(hsBaseResponseResponseData.getData())){
			// The anonymous TypeReference subclass keeps the generic type, and passing
			// HsSigninResponse.class fills its type variable, so fastjson can build the nested
			// output objects.
			TypeReference<HsBaseResponse<HsSigninResponse>> typeReference = new TypeReference<HsBaseResponse<HsSigninResponse>>(HsSigninResponse.class){};
			// The data arrives as an untyped object graph, so it is serialized back to JSON text
			// and re-parsed into the typed response.
			HsBaseResponse<HsSigninResponse> hsBaseResponse = JSONObject.parseObject(JSONObject.toJSONString(hsBaseResponseResponseData.getData()),typeReference.getType());
			log.info("医保登录返回：{}",hsBaseResponse);
			// Walks output, then signinoutb, then sign_no; if any level is null, this throws
			// NullPointerException instead of reaching the fallback.
			String signNo = hsBaseResponse.getOutput().getSigninoutb().getSign_no();
			return ResponseData.success(signNo);
		}
		// A failed or empty reply still answers success, with "99999" as the sign number.
		return ResponseData.success("99999");
	}

	@GetMapping("/sysUser/getVerCode")
	public ResponseData getVercode(HttpServletRequest request) {
		// getSession() creates a session when none exists, so the value stored below is tied to
		// this client's session id.
		HttpSession session = request.getSession();
		ResponseData vercode = sysServiceFeign.getVercode(100, 40);

		// The Feign data is converted to a JSONObject only to read vercodeValue; the response
		// itself is returned unchanged.
		JSONObject o = (JSONObject)JSONObject.toJSON(vercode.getData());
		String vercodeValue = (String) o.get("vercodeValue");
		System.out.println(session.getId());
		session.setAttribute("code",vercodeValue);
		return vercode;
	}

	/**
	 * @Description: 根据请求头中的detailToken从redis获取当前用户信息
	 */
	@PostMapping("/getCurrent/userInfo")
	public ResponseData getCurrentUserInfo(){
		String token = request.getHeader("detailToken");
		// A missing header gives null data instead of an error; a token with no Redis entry also
		// gives null, and a stored value of another type throws ClassCastException.
		SysUserEntity entity = null == token ? null : (SysUserEntity)redisTemplate.opsForValue().get(token);
		return ResponseData.success(entity);
	}

	@PostMapping("/sysUser/byId")
	public ResponseData getUser() {
		// Always requests id 1, whoever the caller is.
		return sysServiceFeign.sysGetById(1);
	}


	/**
	 *  专属于获取授权码后的处理
	 *  注意：这个接口 自定义获取授权码的回调接口，可根据实际项目做修改
	 * @param code
	 * @return
	 */
	@GetMapping("/getCode")
	public ResponseData getOauthCode(String code){
		//拿到当前用户的信息
		ResponseData currentUserInfo = getCurrentUserInfo();
		System.out.println(currentUserInfo);
		// The user lookup above only feeds the console print; the code parameter is simply echoed
		// back when present.
		if(null != code){
			return ResponseData.success(code);
		}
		return ResponseData.error("101","授权码请求错误");
	}

	@RequestMapping("/getCode/success")
	public ResponseData getOauthCodeSuccess(){
		return ResponseData.success();
	}


	/**
	 * 获取全部医院列表信息
	 */
	 @GetMapping("/sysHospital/select")
    public ResponseData getHospital(@RequestParam(value = "page", required = false) Page page,@RequestParam(value = "dto", required = false) SysHospitalDTO dto) {
		 // Both parameters are optional, so either one may be passed to the Feign client as null.
		 ResponseData responseData = sysServiceFeign.sysHospitalSelect(page, dto);
		 // On success, the whole Feign ResponseData becomes the data of a new success response,
		 // nesting it one level; a failure is returned as is.
		 return responseData.isSuccess() ? ResponseData.success(responseData) : responseData;
	 }

	/**
	 * 获取当前用户的菜单信息
	 * @param id
	 * @return ResponseData<List<SysMenuVo>>
	 */
	@RequestMapping("/get/user/menuList")
	public ResponseData getUserMenuList (@RequestBody(required = false) Integer id){
		//首先从上下文获取到当前的角色，，角色有就是超级管理员，否则不是，不是那么只能获取当前用户的菜单
		StringBuilder builder = new StringBuilder();
		//返回菜单
		List<SysMenuVo> list = new ArrayList<>();
		//从上下文获取角色
		SecurityContext context = SecurityContextHolder.getContext();
		//获取多个角色
		Collection<? extends GrantedAuthority> authentication = context.getAuthentication().getAuthorities();
		//通过id获取到当前user对象
		SysUserEntity entity = sysUserMapper.selectOne(Wrappers.<SysUserEntity>lambdaQuery().eq(SysUserEntity::getId, id));
		// An id that matches no user is answered with BAD_REQUEST before any roles are examined.
		if (null == entity) {
			return ResponseData.error(ResponseData.ResponseEnum.BAD_REQUEST.getCode(), ResponseData.ResponseEnum.BAD_REQUEST.getMsg());
		}
		// Each authority is appended by its toString() plus a comma, for example
		// "ROLE_USER,ROLE_SUPER_ADMIN,", giving one string to search.
		for (GrantedAuthority n: authentication){
			builder.append(n).append(",");
		}
		// A substring test, so an authority such as ROLE_SUPER_ADMIN_X would also select the admin
		// menu.
		if(builder.toString().contains(ROLE_SUPER_ADMIN)){
			//当前用户是超级管理员，那么就获取管理员的菜单信息，否则获取普通用户的菜单信息
			list = menuService.getAdminMenu(entity.getTenantId());
		}else{
			// Non-admins get menus for the requested id within its tenant, while admins get the
			// admin menu for the tenant without the id being passed.
			list = menuService.getUserMenu(id,entity.getTenantId());
		}
		return ResponseData.success(list);
	}

}
