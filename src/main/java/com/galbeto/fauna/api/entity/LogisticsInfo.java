/*
 * Tracking result for one shipment: express number, company code and name, status code and name,
 * and a list of tracking steps.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable {
    public String expressSn;
    public String expressComCode;
    public String expressStatusCode;
    //物流公司名称
    public String expressComName;
    public String expressStatusName;
    public List<LogisticTimeInfo> expressDataList;
}
