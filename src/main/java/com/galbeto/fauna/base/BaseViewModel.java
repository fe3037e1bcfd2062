/*
 * Gives every view model a ReplyCommand whose action does nothing, so bindings to command never
 * see null.
 */
package com.galbeto.fauna.base;

import com.galbeto.fauna.mvvmtool.base.ViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public abstract class BaseViewModel implements ViewModel{

    public ReplyCommand command;

    {
        command = new ReplyCommand<>(() -> {
        });
    }

}
