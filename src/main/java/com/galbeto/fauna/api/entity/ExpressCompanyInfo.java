/*
 * One express company: code, name, first letter, and hot and used flags kept as strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ExpressCompanyInfo implements Serializable {
    public String companyCode;

    public String companyName;

    public String firstLetter;

    public String isHot;

    public String isUsed;
}
