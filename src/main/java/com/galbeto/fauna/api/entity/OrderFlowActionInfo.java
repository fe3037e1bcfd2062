/*
 * Names an action on a user's order, with a free-form map of extra values.
 */
package com.galbeto.fauna.api.entity;

import java.util.Map;

public class OrderFlowActionInfo {

    public Long userId;
    public Long orderId;
    public String actionName;
    public Map<String, Object> map;

}
