/*
 * Action call on a flow instance with user, order and extension type, plus a map whose values may
 * be of any type.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.Map;

public class FlowActionParam implements Serializable {

    public String actionName;
    public Long flowInstanceId;
    public Long userId;
    public String extType;
    public Long orderId;
    public Map<String,?> map;
}
