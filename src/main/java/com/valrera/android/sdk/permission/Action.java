package com.valrera.android.sdk.permission;

/**
 * What to do with the permissions a request ended with.
 */
public interface Action<T> {
    /**
     * Called at most once per start(), on the caller's thread.
     */
    void onAction(T data);
}
