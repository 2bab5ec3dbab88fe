/*
 * Paging fields inherited by query DTOs: current page and page size.
 */
package com.eltavel.auth.entity.base;

import lombok.Data;

/**
 * 分页参数：size 为 -1 时不分页
 */
@Data
public class BasePageEntity {

    private Integer current;

    private Integer size;
}
