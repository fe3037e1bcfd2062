/*
 * Gallery request: a list of image URLs and a position within that list.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class JSJumpToGalleryParam implements Serializable {
    public List<String> imageUrlList;
    public Integer position;
}
