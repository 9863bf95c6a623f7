package me.weishu.reflection;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Stand-in for FreeReflection (not on Maven Central): lifts the hidden-API restriction by asking
 * the runtime to exempt every class. Returns 0 on success, -1 where the runtime refuses.
 */
public class Reflection {

    /**
     * Below Android 9 the exemption method does not exist, so this stub gives -1 where
     * FreeReflection gives 0.
     */
    public static int unseal(Context context) {
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Object runtime = vmRuntime.getMethod("getRuntime").invoke(null);
            Method exempt = vmRuntime.getMethod("setHiddenApiExemptions", String[].class);
            exempt.invoke(runtime, (Object) new String[]{"L"});
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
