/*
 * One red-packet draw result: prize image and value, parameters for the page to open, and the draw
 * id.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class RedPacketPrizeInfo implements Serializable{

    public String prizeImg;
    public String prizeValue;
    public MainPageSectionItemPageParam pageParam;
    public String pageId; //本次抽奖id
}
