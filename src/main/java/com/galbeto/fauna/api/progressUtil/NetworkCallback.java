package com.galbeto.fauna.api.progressUtil;

import com.galbeto.fauna.api.netUtil.NetView;

/**
 * Request result callbacks. The response pair also receive the NetView; the other pair do not.
 */
public interface NetworkCallback<T> {
    void onResponse(T data, NetView view);

    void onResponseError(Throwable throwable, NetView view);

    void onError(Throwable throwable);

    void onSuccess(T data);
}
