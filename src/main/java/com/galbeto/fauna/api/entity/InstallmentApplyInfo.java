/*
 * Holds an installment application: the product id, applicant name, ID number and plate number,
 * plus two image URLs each for the vehicle licence and the ID card.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class InstallmentApplyInfo implements Serializable {
    public Integer productId;//"产品id"
    public String name;//": "姓名",
    public String idCard;//": "身份证号",
    public String plateNumber;//": "车牌号码",
    public String vehicleLicenseUrlTwo;//": "行驶证02",
    public String vehicleLicenseUrlOne;//": "行驶证01",
    public String idCardUrlOne;//": "身份证01",
    public String idCardUrlTwo;//": "身份证02"
}
