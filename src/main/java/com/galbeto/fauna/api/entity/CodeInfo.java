package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable pair of a code string and a codeImg image reference for it.
 */
public class CodeInfo implements Serializable{
    public String code;

    public String codeImg;
}
