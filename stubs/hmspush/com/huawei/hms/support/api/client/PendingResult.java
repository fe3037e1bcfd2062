// Stand-in for Huawei HMS push 2.x's PendingResult: a result that arrives later (never, without HMS).
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private ResultCallback<R> callback;

    public void setResultCallback(ResultCallback<R> callback) {
        this.callback = callback;
    }
}
