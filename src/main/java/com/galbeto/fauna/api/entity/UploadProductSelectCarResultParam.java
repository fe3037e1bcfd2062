/*
 * Wraps the list of CarCategoryInfo chosen for a product into one request object.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 上传零售商选择的车型数据
 */
public class UploadProductSelectCarResultParam implements Serializable {
	public List<CarCategoryInfo> carList;
}
