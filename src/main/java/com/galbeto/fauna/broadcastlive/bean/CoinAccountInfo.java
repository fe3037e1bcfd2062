/*
 * Holds only a balance, as ready-made display text, so no arithmetic is done on it.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;

/**
 * 钻石账户
 */
public class CoinAccountInfo implements Serializable {
    public String dispAmount;// 余额
}
