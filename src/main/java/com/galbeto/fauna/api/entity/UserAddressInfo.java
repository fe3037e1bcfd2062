/*
 * A saved delivery address: consignee and phone, province, city, district and street ids with
 * their names, a detail address, email and an isDefault flag held as an Integer.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 用户收货地址
 *
 */
public class UserAddressInfo implements Serializable {
	public Long id;
	public Long userId;
	public String consignee;
	public String consigneeMobile;
	public Long provinceId;
	public Long cityId;
	public Long districtId;
	public Long streetId;
	public String address;
	public String email;
	public Integer isDefault;
	public String provinceName;
	public String cityName;
	public String districtName;
	public String streetName;
	
}
