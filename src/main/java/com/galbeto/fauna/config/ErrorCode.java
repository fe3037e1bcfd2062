/*
 * Negative error codes kept as strings, so callers must compare them with equals against a string
 * code, not against an int.
 */
package com.galbeto.fauna.config;

public class ErrorCode {
    // 错误码
    public static final String errorCodeMinus3501 = "-3501";
    public static final String errorCodeMinus3502 = "-3502";
    public static final String errorCodeMinus3503 = "-3503";
    public static final String errorCodeMinus900 = "-900";
    public static final String errorCodeMinus1302 = "-1302";
    public static final String errorCodeMinus888 = "-888";
}
