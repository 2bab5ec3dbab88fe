package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysMenuEntity;

/**
 * @Description 系统菜单
 **/
public interface SysMenuMapper extends BaseMapper<SysMenuEntity> {
}
