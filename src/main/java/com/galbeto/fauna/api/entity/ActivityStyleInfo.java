/*
 * Serializable colours for an activity page: the page and cell backgrounds, the buy-button title,
 * and the button's normal and highlighted backgrounds.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ActivityStyleInfo implements Serializable {

    public String backgroundColor;

    public String cellBackgroundColor;

    public String btnBuyTitleColor;

    public String btnBuyBackgroundColorNormal;
    public String btnBuyBackgroundColorHighlight;
}
