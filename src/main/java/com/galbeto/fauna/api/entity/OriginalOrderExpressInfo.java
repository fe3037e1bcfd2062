/*
 * Serializable express status string with its log text.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OriginalOrderExpressInfo implements Serializable {

    public String status;
    public String expressLog;
}
