package com.telmeren.recruit.network;

/**
 * Generic callback that takes typed data on success or only a message on failure.
 */
public interface onCallBack<T> {
    void onSuccess(T data);
    void onFail(String msg);
}
