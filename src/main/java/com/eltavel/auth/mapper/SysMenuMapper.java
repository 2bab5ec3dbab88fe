package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysMenuEntity;
import com.eltavel.auth.entity.vo.menu.SysMenuVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 系统菜单
 **/
public interface SysMenuMapper extends BaseMapper<SysMenuEntity> {

    /**
     * 租户菜单，userId 不为空时只取该用户角色的菜单
     */
    List<SysMenuVo> selectMenuList(@Param("userId") Integer userId, @Param("tenantId") Integer tenantId);
}
