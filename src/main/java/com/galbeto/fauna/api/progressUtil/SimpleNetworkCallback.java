/*
 * Gives every NetworkCallback method an empty body so subclasses override only the callbacks they
 * need. The class is abstract, so it must still be subclassed even when nothing is overridden.
 */
package com.galbeto.fauna.api.progressUtil;

import com.galbeto.fauna.api.netUtil.NetView;

public abstract class SimpleNetworkCallback<T> implements NetworkCallback<T> {

    @Override
    public void onResponse(T data, NetView view) {

    }

    @Override
    public void onResponseError(Throwable throwable, NetView view) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(T data) {

    }
}
