/*
 * One navigation entry of the main page with a key, name, icon and image; the four-argument
 * constructor sets all of them, and the empty one leaves them null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class MainPageNavInfo implements Serializable {
    public String navKey;
    public String navName;
    public String navIcon;
    public String navImg;

    public MainPageNavInfo() {
    }

    public MainPageNavInfo(String navKey, String navName, String navIcon, String navImg) {
        this.navKey = navKey;
        this.navName = navName;
        this.navIcon = navIcon;
        this.navImg = navImg;
    }
}
