package com.anythink.core.api;

/**
 * Stand-in for the TopOn/AnyThink SDK (not rebuilt here): whether a placement is loading.
 */
public class ATAdStatusInfo {
    private final boolean loading;

    public ATAdStatusInfo(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
