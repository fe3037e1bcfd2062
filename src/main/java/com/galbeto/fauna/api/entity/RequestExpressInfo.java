/*
 * Pairs one logistics record with the list of its tracking query entries.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class RequestExpressInfo implements Serializable {
    public LogisticsInfo expressInfo;

    public List<LogisticsQueryInfo> logisticsQueryInfos;
}
