/*
 * A group button with key, name and icon, and separate values for its active and normal states.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GroupActivityBtnInfo implements Serializable {
    public String key;

    public String groupIcon;

    public String groupName;

    public String activeBtn;

    public String normalBtn;
}
