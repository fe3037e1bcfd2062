/*
 * Links one invoice application id and a phone number to the list of messages for that
 * application.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class InvoiceApplyMessageVO implements Serializable {

    public Long applyId;

    public String phone;

    public List<MessageInfo> messageList;
}
