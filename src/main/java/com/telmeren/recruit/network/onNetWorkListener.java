package com.telmeren.recruit.network;

/**
 * Listener that NetWorkModel calls with the raw response string on success, or with a code (always
 * -1 there) and a message on failure.
 */
public interface onNetWorkListener<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
