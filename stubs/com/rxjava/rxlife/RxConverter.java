// Stand-in for RxLife's converter: Observable.as(...) turns the upstream into an ObservableLife.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {

    private final LifecycleOwner owner;

    RxConverter(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
