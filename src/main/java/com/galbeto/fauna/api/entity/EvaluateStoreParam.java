/*
 * Evaluation of one goods item, keyed by goodsId and spuId, with text, tag ids, level and picture
 * strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateStoreParam implements Serializable {
    public String content;

    public List<Long> evaluateTags;

    public Long goodsId;

    public String level;

    public List<String> pics;

    public Long spuId;
}
