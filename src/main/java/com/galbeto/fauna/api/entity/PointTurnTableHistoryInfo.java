/*
 * Serializable record of one user's prize: type, value and value name, creation time, origin and
 * status, all as strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class PointTurnTableHistoryInfo implements Serializable {

    public Long id;
    public Long userId;
    public String prizeType;
    public String prizeValue;
    public String prizeValueName;
    public String gmtCreate;
    public String prizeOrigin;
    public String prizeStatus;
}
