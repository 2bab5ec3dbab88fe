package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysHospitalUserEntity;

/**
 * @Description 医院用户关系
 **/
public interface SysHospitalUserMapper extends BaseMapper<SysHospitalUserEntity> {
}
