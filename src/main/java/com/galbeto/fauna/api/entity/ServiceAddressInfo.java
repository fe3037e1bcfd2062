/*
 * One service address URL with an int id and an isMain string flag.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ServiceAddressInfo implements Serializable{

    public int id;

    public String addressUrl;

    public String isMain;
}
