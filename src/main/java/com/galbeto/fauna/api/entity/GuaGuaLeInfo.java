package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * prizeValue and prizeStatus are Strings, not numbers.
 */
public class GuaGuaLeInfo implements Serializable {
    public Long id;
    public String prizeValue;
    public String prizeOrigin;
    public String prizeStatus;
    public Long userId;
    public Long orderId;

}
