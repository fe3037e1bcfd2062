/*
 * Paged query for loan accounts, filtered by a frozen business type and a list of statuses.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanAccountInfoParam implements Serializable {

    public Integer start;
    public Integer pageSize;
    public String frozenBizType;
    /**
     * Starts as an empty list rather than null, so callers can add statuses without a null check.
     */
    public List<String> statusList = new ArrayList<>();
}
