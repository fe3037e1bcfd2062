/*
 * Result holding the two zipped inputs; FuncT sets hasData only when both carried data.
 */
package com.galbeto.fauna.api.netUtil;

import com.galbeto.fauna.api.entity.Result;

public class Result2<T, K> extends Result {
    public T first;
    public K second;
    public boolean hasData;

    public Result2(T t, K k) {
        this.first = t;
        this.second = k;
    }
}
