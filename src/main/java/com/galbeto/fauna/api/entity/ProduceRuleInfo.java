/*
 * Serializable rule text given as a title and content pair.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ProduceRuleInfo implements Serializable {

    public String title;
    public String content;
}
