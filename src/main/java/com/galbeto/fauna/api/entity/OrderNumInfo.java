/*
 * Serializable per-status order counts, with one boxed Integer for each status named by a field.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderNumInfo implements Serializable {

    public Integer DFK; // 待付款
    public Integer DFH; // 待发货
    public Integer YFH; // 已发货
    public Integer DPJ; // 待评价
    public Integer SERVICE; // 待服务
}
