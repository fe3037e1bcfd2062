/*
 * A group entry with key, name and icon, all as strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GroupBtnInfo implements Serializable {

    public String groupKey;
    public String groupName;
    public String groupIcon;
}
