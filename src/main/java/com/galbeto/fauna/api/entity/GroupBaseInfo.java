/*
 * A named module holding its list of group buttons and its list of banners.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class GroupBaseInfo implements Serializable {
    public List<GroupBtnInfo> groupList;
    public String moduleName;
    public List<GroupBannerInfo> bannerList;
}
