/*
 * Serializable payment request carrying partsOrderId, requireId and a list of reply ids.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class PartsPayParam implements Serializable {

    public Long partsOrderId;

    public Long requireId;

    public List<Long> replyList;
}
