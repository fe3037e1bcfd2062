/*
 * Holds two image strings, img and btnImg, used to style a topic category.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class TopicCategoryStyle implements Serializable {
    public String img;
    public String btnImg;

}
