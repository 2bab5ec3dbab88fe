/*
 * Carries the fields shared by hs-service requests: two insurance region codes, a hospital id and
 * a tenant id. Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.eltavel.auth.feign.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class HsBaseRequest implements Serializable {

    /**
     * 医保区划码
     */
    private String insuplc_admdvs;

    /**
     * 就医地医保区划
     */
    private String mdtrtarea_admvs;

    /**
     * 医院id
     */
    private String organId;

    /**
     * 系统租户id
     */
    private Integer tenantId;

}
