/*
 * Request to run a named action on one flow instance. It carries the operator id, an extension
 * type and a free-form map of values passed along.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.Map;

public class ExecuteFlowActionParam implements Serializable {
    /**
     * 流程动作名称
     */
    public String actionName;
    /**
     * 流程实例ID
     */
    public Long flowInstanceId;
    /**
     * 获取port注入方式扩展参数
     */
    public String extType;
    /**
     *  操作人ID
     */
    public Long operatorId;

    /**
     * 传递参数
     */
    public Map<String,Object> map;
}
