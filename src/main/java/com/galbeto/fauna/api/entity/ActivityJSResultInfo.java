/*
 * Calculation result: a can-buy flag plus the temporary order details.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ActivityJSResultInfo implements Serializable{
    public Boolean isCanBuy;
    public ActivityJSResultDetailInfo tempOrderVO;
}
