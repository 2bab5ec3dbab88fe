/*
 * MyBatis-Plus mapper with inherited CRUD for SysHospitalEntity; adds no methods.
 */
package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysHospitalEntity;

public interface SysHospitalMapper extends BaseMapper<SysHospitalEntity> {
}
