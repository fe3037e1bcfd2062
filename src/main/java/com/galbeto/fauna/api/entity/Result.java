/*
 * Wraps a payload of type D with a success flag, a code and an error message; success is a
 * primitive boolean, so it defaults to false.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * <p>
 * 公共返回对象
 * </p>
 *
 */
public class Result<D> implements Serializable {

    public boolean success;

    public D data;

    public String code;
    public String errorMsg;
}
