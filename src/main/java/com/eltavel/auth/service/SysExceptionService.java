/*
 * Saves an exception log by copying a SysExceptionSaveDto into a new entity and inserting it.
 */
package com.eltavel.auth.service;

import com.eltavel.auth.entity.SysExceptionEntity;
import com.eltavel.auth.entity.dto.sysException.SysExceptionSaveDto;
import com.eltavel.auth.mapper.SysExceptionMapper;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 异常日志服务
 */
@Service
public class SysExceptionService {

    @Resource
    private SysExceptionMapper sysExceptionMapper;

    public void sysExceptionSave(SysExceptionSaveDto dto) {
        SysExceptionEntity entity = new SysExceptionEntity();
        // copyProperties copies properties whose names and types match. id stays null, so the
        // database assigns it on insert.
        BeanUtils.copyProperties(dto, entity);
        sysExceptionMapper.insert(entity);
    }
}
