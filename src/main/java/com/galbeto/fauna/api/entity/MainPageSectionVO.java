/*
 * One main page section with its layout and type, title and image, a raw page parameter string,
 * layout parameters as a string map, and its items grouped under string keys.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MainPageSectionVO implements Serializable {
    public Long id;
    public String pageId;
    public String layoutId;
    public String layoutParam;
    public String sectionType;

    public String sectionTitle;
    public String sectionImg;
    public String pageParam;

    public Map<String, String> sectionLayoutParam;
    public Map<String, List<MainPageSectionItemVO>> itemsMap;
}
