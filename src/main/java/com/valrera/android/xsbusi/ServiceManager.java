/*
 * Builds one instance per class on first request and hands back that same instance on every later
 * request; the method is synchronized, so two threads asking at once share one instance.
 */
package com.valrera.android.xsbusi;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's services, one instance each, made on first use.
 */
public class ServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // A missing or failing no-argument constructor throws here before anything is
                // cached, so the next call tries again.
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
