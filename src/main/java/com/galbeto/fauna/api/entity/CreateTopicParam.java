package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable request for a new topic: title, content, category id, picture strings and linked
 * SPU ids.
 */
public class CreateTopicParam implements Serializable
{
    public String title;

    public String content;

    public Long categoryId;

    public List<String> pics;

    public List<Long> spuIds;
}
