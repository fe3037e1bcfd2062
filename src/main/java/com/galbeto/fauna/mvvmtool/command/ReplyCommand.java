package com.galbeto.fauna.mvvmtool.command;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A command a view model hands to its binding: runs an {@link Action}, or a {@link Consumer} given the view's value.
 */
public class ReplyCommand<T> {

    private Action execute;
    private Consumer<T> consumer;

    public ReplyCommand(Action execute) {
        this.execute = execute;
    }

    public ReplyCommand(Consumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        try {
            if (execute != null) {
                execute.run();
            } else if (consumer != null) {
                consumer.accept(null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void execute(T parameter) {
        try {
            if (consumer != null) {
                consumer.accept(parameter);
            } else if (execute != null) {
                execute.run();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
