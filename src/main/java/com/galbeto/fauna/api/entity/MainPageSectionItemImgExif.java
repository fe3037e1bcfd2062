/*
 * Image metadata for a section item: a type string plus width and height.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class MainPageSectionItemImgExif implements Serializable {
    public String type;
    public Integer width;
    public Integer height;
}
