/*
 * Callback with empty defaults, so a subclass overrides only the success or failure hook it needs.
 */
package com.galbeto.fauna.api.netUtil.mvvm;

public abstract class MvvmNetCallback<T> {
    public void onSuccess(T t, NetViewModel netViewModel){}
    public void onFailure(Throwable e, NetViewModel netViewModel){}
}
