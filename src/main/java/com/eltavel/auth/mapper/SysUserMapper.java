package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysRoleEntity;
import com.eltavel.auth.entity.SysUserEntity;
import com.eltavel.auth.entity.dto.PowerDto;
import com.eltavel.auth.entity.vo.SysParamVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 管理员Mapper
 */

public interface SysUserMapper extends BaseMapper<SysUserEntity> {


    /**
     * 获取用户全部参数
     */
    List<SysParamVo> selectParamListByTenantId(@Param("tenantId") Integer tenantId);
    /**
     * 获取用户拥有角色
     */
    List<SysRoleEntity> getUserRole(@Param("id") Integer id);

    /**
     * 获取用户拥有权限
     */
    List<PowerDto> getUserPower(@Param("id") Integer id, @Param("tenantId") Integer tenantId);

    /**
     * 根据手机号获得用户信息
     */
    SysUserEntity getUserLoginInfo(@Param("phone") String phone);

}
