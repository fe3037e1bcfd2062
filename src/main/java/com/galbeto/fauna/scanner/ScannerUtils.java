package com.galbeto.fauna.scanner;

/**
 * 扫码结果广播（extra: loginUrl / webUrl / resultStr），由 MainActivity 处理
 */
public class ScannerUtils {
    public static final String SCAN_ACTION = "com.galbeto.fauna.action_scan_result";
}
