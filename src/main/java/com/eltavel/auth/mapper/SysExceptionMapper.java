/*
 * MyBatis-Plus mapper with inherited CRUD for SysExceptionEntity; adds no methods.
 */
package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysExceptionEntity;

public interface SysExceptionMapper extends BaseMapper<SysExceptionEntity> {
}
