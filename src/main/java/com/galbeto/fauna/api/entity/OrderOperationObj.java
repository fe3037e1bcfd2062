/*
 * Serializable description of one order action button: its code, label, target Weex page and
 * parameters, and prompt text.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderOperationObj implements Serializable {
    public String operationKey;  // 操作代码
    public String operationName; // 按钮名称
    public String operationWeexName; // 跳转weex页面
    public String operationWeexParam; // 跳转weex参数
    public String promptText; // 提示文案
}
