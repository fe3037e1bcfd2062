/*
 * Static helpers that subscribe an observer with upstream work on the io scheduler and callbacks
 * on the Android main thread. The zip and concat variants first combine two sources into one
 * Observable.
 */
package com.galbeto.fauna.api.netUtil;

import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxNet {

    public static void subscribeWith(Observable observable, SimpleObserver subscriber) {
        // A null observable or observer makes the call a silent no-op.
        if (observable == null || subscriber == null) {
            return;
        }
        // Callbacks arrive on the main thread, so observers may touch views directly; disposal
        // also runs on io.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void subscribe(Observable observable, NetSubscriber subscriber) {
        subscribe2(observable, subscriber);
    }

    public static void subscribe2(Observable observable, NetSubscriber subscriber) {
        if (observable == null || subscriber == null) {
            return;
        }
        subscribeWith(observable, subscriber);
    }

    public static void zipSubscribe(Observable observable1, Observable observable2,
            NetSubscriber subscriber) {
        // FuncT pairs the n-th item of each source into one Result2, so both sources must emit
        // Result items; the zip ends once either source completes.
        subscribeWith(Observable.zip(observable1, observable2, new FuncT()), subscriber);
    }

    public static void subscribeMvvm(Observable observable, NetObserver subscriber) {
        subscribeWith(observable, subscriber);
    }

    public static void concatSubscribe(Observable observable1, Observable observable2,
            SimpleObserver observer){
        // The second source is subscribed only after the first completes, so the observer gets
        // every item of the first, then of the second.
        subscribeWith(Observable.concat(observable1, observable2), observer);
    }
}
