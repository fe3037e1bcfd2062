/*
 * Wraps one banner image string for a group module.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GroupBannerInfo implements Serializable {
    public String bannerImg;
}
