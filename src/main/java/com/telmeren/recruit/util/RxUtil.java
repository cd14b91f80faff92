/*
 * Wraps a callback object in a one-shot RxJava Observable so that the work and the result handling
 * run on different threads.
 */
package com.telmeren.recruit.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a piece of work on a worker thread and reports back on the main thread.
 */
public class RxUtil {

    /**
     * onSubscribe runs on an io thread; onError or onComplete then runs on the main thread.
     */
    public static void doWorkThread(onCallBank callBank) {
        Observable.fromCallable(() -> {
            callBank.onSubscribe();
            // A value is needed because RxJava does not allow null emissions; the subscriber
            // ignores it.
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callBank.onComplete(), callBank::onError);
    }

    /**
     * For each doWorkThread call, exactly one of onError and onComplete runs, after onSubscribe.
     */
    public interface onCallBank {
        void onSubscribe();

        void onError(Throwable throwable);

        void onComplete();
    }
}
