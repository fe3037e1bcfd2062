/*
 * A user profile built from JSON through BaseBean, with Gson SerializedName annotations mapping
 * short JSON keys onto longer field names.
 */
package com.galbeto.fauna.api.entity;

import com.google.gson.annotations.SerializedName;

public class User extends BaseBean {
    /**
     * An explicit serialVersionUID fixes the serialization stream id so it does not shift when
     * fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key uid fills userId; for example {"uid":5,"city":12} gives userId 5 and cityId 12.
     */
    @SerializedName("uid")
    public int userId;
    public String contact;
    public String mobilePhone;
    @SerializedName("address")
    public String detailAddress;
    @SerializedName("street")
    public int streetId;
    @SerializedName("district")
    public int districtId;
    @SerializedName("city")
    public int cityId;
    @SerializedName("province")
    public int provinceId;
    public String rankPic;
    public String rankName;
    public String userTitle;
    public int verifyStatus;
    public int userType;
    public String reportUrl;//配件报价时请求的报告地址
    public String remainMoney;
    public String carName;
    public String serviceTel;
    @SerializedName("carId")
    public int carModelId;
    public String streetName;
    public String districtName;
    public String cityName;
    public String provinceName;
    public int orderNum;
    public int addressId;
    /**
     * Parses a JSON string into a User by passing it to BaseBean.fromJsonToBean with User.class as
     * the target type, so the key mappings above apply.
     */
    public static User constructUser(String string) {
        return BaseBean.fromJsonToBean(string, User.class);
    }

}
