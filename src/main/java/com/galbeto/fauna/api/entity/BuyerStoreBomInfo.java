/*
 * Serializable goods entry for a buyer's store. It carries base and business prices, a name, an
 * image, other text fields, and links to goods, a supplier order and a store.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BuyerStoreBomInfo implements Serializable {

    public Long id;
    public BigDecimal basePrice;    //基准价
    public String bbrief;
    public String bdesc;
    public String bimg;           //商品主图
    public String bname;          //商品名称
    public String bremark;
    public String btype;
    public Long goodsId;        //商品ID
    public BigDecimal price;        //业务价
    public Long fromBomId;        //供应商订货单id
    public Long storeId; //商户ID
}
