/*
 * A service offered with goods: name, description, remark, image and a BigDecimal price.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsServiceView implements Serializable {
    public String remark;
    public Long id;
    public String serviceName;
    public BigDecimal servicePrice;
    public String serviceDescription;
    public String imgUrl;
}
