/*
 * Describes an HTTP request for a logistics query: headers, a persistent cookie URL, the request
 * URL, method and parameters, and a sendToServer value.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.Map;

public class LogisticsQueryInfo implements Serializable {

    public Map<String, String> headerMap;
    public String persistentCookieUrl;
    public String requestUrl;
    public String requestMethod;
    public String requestParam;

    public String sendToServer;
}
