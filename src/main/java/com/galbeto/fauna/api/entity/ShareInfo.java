/*
 * One share option: an Integer icon, a name, and the ReplyCommand bound to its click.
 */
package com.galbeto.fauna.api.entity;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.io.Serializable;

public class ShareInfo implements Serializable{
    public Integer icon;
    public String name;
    public ReplyCommand clickCommand;

}
