/*
 * Receives each value a subscriber gets in onNext. The subscribers hold it as a raw type, so T is
 * not checked when they call it.
 */
package com.galbeto.fauna.api.progressUtil;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
