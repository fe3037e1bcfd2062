/*
 * Scan outcome held as three strings: resultType, resultData and resultTagl.
 */
package com.galbeto.fauna.api.entity;

/**
 * 功能：扫描结果
 */
public class ScanCodeResult {

    public String resultType;

    public String resultData;

    public String resultTagl;
}
