/*
 * A chained permission check. with() binds a context, permission() sets the list, and onGranted
 * and onDenied set the callbacks. start() then compares each permission with checkSelfPermission
 * and calls back at once, on the calling thread; it does not ask the user for anything.
 */
package com.valrera.android.sdk.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A runtime-permission request: start() hands the permissions held to onGranted when all of
 * them are, else the missing ones to onDenied.
 */
public class AndPermission {
    private final Context context;
    private List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    /**
     * Changes nothing and returns this, so it can stand in a call chain.
     */
    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String... permissions) {
        // Each call replaces the list rather than adding to it, so a second call drops the
        // permissions of the first.
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty list counts as all granted, so onGranted gets the empty list. For example, with
        // CAMERA granted and RECORD_AUDIO not, onDenied gets [RECORD_AUDIO] and onGranted is not
        // called.
        if (missing.isEmpty()) {
            if (granted != null) {
                // onGranted gets the whole requested list; onDenied gets only the missing
                // permissions.
                granted.onAction(permissions);
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}
