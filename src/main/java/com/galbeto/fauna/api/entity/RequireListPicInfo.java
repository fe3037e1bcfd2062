/*
 * One picture record of a requested part, tied to it by itemId, with file name and path.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class RequireListPicInfo implements Serializable {

    /**
     * 主键
     */
    public Long id;

    /**
     * 所属零件Id
     */
    public Long itemId;

    /**
     * 文件名称
     */
    public String imgName;

    /**
     * 文件路径
     */
    public String imgUrl;
}
