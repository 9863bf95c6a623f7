/*
 * Holds one Gson, built when the class loads; get() returns that same instance to every caller.
 */
package com.android.common.utils;

import com.google.gson.Gson;

/**
 * The one shared Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
