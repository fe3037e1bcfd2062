/*
 * A search type with its list of hot goods strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class HotGoodsBean implements Serializable {
    public String searchType;
    public List<String> hotGoods;

}
