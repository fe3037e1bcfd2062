/*
 * Serializable pair of public strings, primary and secondary text.
 */
package com.galbeto.fauna.test;

import java.io.Serializable;

public class ItemData implements Serializable {
    public String primary;
    public String secondary;
}
