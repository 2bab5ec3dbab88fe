/*
 * Declares a Feign client for sys-service with paths prefixed by sys-service. It covers captcha
 * images, user lookup by id, organ queries, and hospital select, save, update, delete, tree and
 * admin calls. Each call returns the remote ResponseData unchanged.
 */
package com.eltavel.auth.feign;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.auth.entity.dto.organ.SysOrganDTO;
import com.eltavel.auth.entity.hospital.SysHospitalDTO;
import com.eltavel.auth.entity.hospital.SysHospitalSaveDTO;
import com.eltavel.auth.entity.hospital.SysHospitalUpdateDTO;
import com.eltavel.auth.util.ResponseData;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "sys-service",path = "sys-service")
public interface SysServiceFeign {
    /**
     * 获取验证码图片
     *
     * @return 验证码图片
     */
    @GetMapping("sysUser/getVerCode")
    ResponseData getVercode(@RequestParam(value = "width", defaultValue = "100") int width,
                                   @RequestParam(value = "height", defaultValue = "40") int height);


    /**
     * The id goes as the raw request body, not as a query parameter.
     */
    @RequestMapping("/sys/user/get/byId")
    ResponseData sysGetById(@RequestBody Integer id);


    @RequestMapping("/sys/organ/select")
    ResponseData sysOrganSelect(@RequestBody SysOrganDTO sysOrganDTO);


    /**
     * Both parameters are declared not required, unlike getHospitalAdmin, where page and id must
     * be supplied.
     */
    @GetMapping("/sysHospital/select")
    ResponseData sysHospitalSelect(@RequestParam(value = "page",required = false) Page page,@RequestParam(value = "dto", required = false)SysHospitalDTO dto);

    @RequestMapping("/sysHospital/save")
    ResponseData sysHospitalSave(@RequestBody @Valid SysHospitalSaveDTO dto);


    @RequestMapping("/sysHospital/update")
    ResponseData sysHospitalUpdate(@RequestBody @Valid SysHospitalUpdateDTO dto);

    /**
     * Accepts an array of ids in a single body, so several hospitals can be named in one call.
     */
    @RequestMapping("/sysHospital/delete")
    ResponseData sysHospitalDelete(@RequestBody Integer[] id);


    @RequestMapping("/sysHospital/get/bigTree")
    ResponseData getBigTree(@RequestBody SysHospitalDTO dto);

    @RequestMapping("/sysHospital/delete/admin")
    ResponseData deleteHospitalAdmin(@RequestBody Integer id);


    /**
     * Page and id are passed as query parameters on a GET, not as a body.
     */
    @GetMapping("/sysHospital/get/admin")
    ResponseData getHospitalAdmin(@RequestParam("page") Page page, @RequestParam("id") Integer id);

}
