/*
 * Reads menu lists for a tenant through a single mapper query.
 */
package com.eltavel.auth.service;

import com.eltavel.auth.entity.vo.menu.SysMenuVo;
import com.eltavel.auth.mapper.SysMenuMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 菜单服务
 */
@Service
public class MenuService {

    @Resource
    private SysMenuMapper sysMenuMapper;

    /**
     * 租户的全部菜单
     */
    public List<SysMenuVo> getAdminMenu(Integer tenantId) {
        // Passing null as userId is the only difference from getUserMenu; the mapper decides what
        // the query does with null.
        return sysMenuMapper.selectMenuList(null, tenantId);
    }

    /**
     * 用户角色拥有的菜单
     */
    public List<SysMenuVo> getUserMenu(Integer userId, Integer tenantId) {
        return sysMenuMapper.selectMenuList(userId, tenantId);
    }
}
