/*
 * Describes one toolbar setting item: icon resource id, click listener, tip text and red-dot
 * visibility.
 */
package com.galbeto.fauna.api.entity;

import android.view.View;

import java.io.Serializable;

public class ToolbarSettingItemInfo implements Serializable{
	public int imgRes;
	public View.OnClickListener l;
	//是否需要显示红点
	public int redPointVisiblity;
	public String tipText;
}
