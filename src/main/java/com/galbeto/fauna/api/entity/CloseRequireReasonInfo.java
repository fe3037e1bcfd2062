package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable selectable reason with three string fields: a code, display text and a name.
 */
public class CloseRequireReasonInfo implements Serializable {
    public String code;

    public String display;

    public String name;
}
