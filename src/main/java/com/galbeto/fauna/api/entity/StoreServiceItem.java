/*
 * One service item with a name, icon and description; not Serializable.
 */
package com.galbeto.fauna.api.entity;

public class StoreServiceItem {
    public Long id;
    public String itemName; //项目名
    public String itemImg; //项目ICON
    public String itemDesc; //项目描述
}
