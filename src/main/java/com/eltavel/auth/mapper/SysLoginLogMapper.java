/*
 * MyBatis-Plus mapper with inherited CRUD for SysLoginLogEntity; adds no methods.
 */
package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysLoginLogEntity;

public interface SysLoginLogMapper extends BaseMapper<SysLoginLogEntity> {
}
