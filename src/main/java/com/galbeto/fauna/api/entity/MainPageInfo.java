/*
 * Main page content: a list of sections and a separate list of new banner sections, both of the
 * same section type.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class MainPageInfo implements Serializable {

    public List<MainPageSectionVO> section;
    public List<MainPageSectionVO> newBanner;

}
