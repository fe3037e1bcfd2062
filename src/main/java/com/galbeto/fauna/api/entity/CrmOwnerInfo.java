package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable owner assignment: an owner id and its type, both strings.
 */
public class CrmOwnerInfo implements Serializable {

	public String owner;  //自建负责人ID
	
	public String type;  //自建负责人对应Abbre的类型
	
}
