/*
 * Carries a store's certification application: status code, company and contact details, licence
 * and photo image URLs, refusal reason, and a location given as region ids with names and as
 * coordinates.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class StoreCertifyParam implements Serializable {
    public Long id;
    public String applyStatus;//提交审核的类型（y:待审核 n:无效 w:已撤权 a:提交关联品牌授权 b:授权通过 c:编辑 d:审核通过 e:审核不通过）
    public String companyType;
    public String companyName;
    public String contactName;
    public String registerMobile;
    public String licenseImg; //营业执照url
    public String companyImg; //生活照url
    public String refuseReason; //不通过原因
    public Long userId; //店铺id，就是storeId

    public Long provinceId;
    public Long cityId;
    public Long districtId;
    public Long streetId;
    /**
     * Boxed Double, so either coordinate may be null when no position is set.
     */
    public Double lon;
    public Double lat;
    public String address;
    public String remark;

    public String provinceName;
    public String cityName;
    public String districtName;
    public String streetName;
}
