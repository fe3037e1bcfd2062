/*
 * A question with title, answer text, useful count, hot-pick flag and remark, linked to another
 * entry by parendId.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class HotQuestionInfo  implements Serializable {
    public Long id;
    public Long parendId;
    public String questionTitle;
    public Long usefulCount;
    public String answerContent;
    public String isHotpick;
    public String remark;
}
