/*
 * Holds a single id for an uploaded photo and, unlike most entities here, does not implement
 * Serializable.
 */
package com.galbeto.fauna.api.entity;

/**
*
* 上传图片信息验证信息实体
* 
*/
public class UploadPhotoInfo {
	public Long id;

}
