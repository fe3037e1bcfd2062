/*
 * One work order picture: owning object id, URL, type, order, description and creator.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class WorkOrderPicInfo implements Serializable {

    public Long typeObjId;
    public String imgUrl;
    public String imgType;
    public Long imgOrder;
    public String imgDesc;
    public Long creator;
}
