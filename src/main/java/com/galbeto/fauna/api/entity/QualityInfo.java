/*
 * Serializable progress code with its display name.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class QualityInfo implements Serializable {

    public String quality; //进度
    public String qualityName; //进度名字
}
