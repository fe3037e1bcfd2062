/*
 * An action's internal name paired with the text displayed for it.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class FlowActionBean implements Serializable {

    public String displayName;
    public String actionName;
}
