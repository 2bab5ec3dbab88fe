package com.eltavel.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.auth.entity.SysOrganHospitalEntity;

/**
 * @Description 机构医院关系
 **/

public interface SysOrganHospitalMapper extends BaseMapper<SysOrganHospitalEntity> {
}
