package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**关键字联想实体**/
public class KeywordHintInfo  implements Serializable {
    /**
     * The timestamps are strings, and isDeleted is a Y/N string, not a numeric flag.
     */
    public Long id;
    public Long creator;
    public String gmtCreate;
    public String gmtModified;
    public Long modifier;
    //是否删除 ： N(0)否Y(1)是
    public String isDeleted;
    //关键字
    public String keyword;
    /**
     * SPU : SPU联想
     * STORE : 店铺联想
     * STAR : 明星联想
     */
    public String type;
}
