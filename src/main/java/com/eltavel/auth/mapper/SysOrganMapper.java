/*
 * MyBatis-Plus mapper with inherited CRUD for SysOrganEntity; adds no methods.
 */
package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysOrganEntity;

public interface SysOrganMapper extends BaseMapper<SysOrganEntity> {
}
