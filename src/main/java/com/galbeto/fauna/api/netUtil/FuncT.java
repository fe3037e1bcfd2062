/*
 * Zip combiner that wraps two results in a Result2, merging their success flags, data presence and
 * error messages.
 */
package com.galbeto.fauna.api.netUtil;

import com.galbeto.fauna.api.entity.Result;

import io.reactivex.functions.BiFunction;

public class FuncT<T extends Result, K extends Result, R extends Result2>
        implements BiFunction<T, K, R> {
    @Override
    public R apply(T t, K k) throws Exception {
        Result2<T, K> r = new Result2<>(t, k);
        r.success = t.success && k.success;
        r.hasData = t.data != null && k.data != null;
        r.errorMsg = t.errorMsg + k.errorMsg;
        // A null message concatenates as "null", so null plus "timeout" gives "nulltimeout", which
        // this reduces to "timeout".
        r.errorMsg = r.errorMsg.replace("null", "");
        return (R) r;
    }
}
