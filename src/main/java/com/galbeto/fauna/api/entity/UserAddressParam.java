/*
 * Fields for saving an address: the same as UserAddressInfo minus email and region names, and not
 * Serializable.
 */
package com.galbeto.fauna.api.entity;

/**
 * 用户收货地址参数模型
 */

public class UserAddressParam {
	public Long id;
	public Long userId;
	public String consignee;
	public String consigneeMobile;
	public Long provinceId;
	public Long cityId;
	public Long districtId;
	public Long streetId;
	public String address;	
	public Integer isDefault;
}
