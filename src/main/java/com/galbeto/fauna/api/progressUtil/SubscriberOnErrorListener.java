/*
 * Receives the error from a subscriber's onError in place of the default short-message display.
 */
package com.galbeto.fauna.api.progressUtil;

public interface SubscriberOnErrorListener {
    void onError(Throwable e);
}
