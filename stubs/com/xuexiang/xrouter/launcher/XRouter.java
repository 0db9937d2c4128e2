// Stand-in for the XRouter router (not served here): hands out services. With no annotation processor,
// the first lookup of a service type finds the app's @Router class implementing it (a scan of the app's
// classes), makes one instance, calls its init(Context) when it has one, and keeps it.
package com.xuexiang.xrouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.annotation.Router;

import java.util.HashMap;
import java.util.Map;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();
    private static Application context;
    private static boolean log, debug;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private XRouter() {
    }

    public static void openLog() {
        log = true;
    }

    public static void openDebug() {
        debug = true;
    }

    public static void init(Application application) {
        context = application;
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /** The service implementing the type, or null when the app has none. */
    public synchronized <T> T navigation(Class<T> service) {
        Object found = services.get(service);
        if (found == null) {
            ClassLoader loader = context.getClassLoader();
            for (String name : PageConfig.appClassNames(context)) {
                try {
                    Class<?> c = Class.forName(name, false, loader);
                    if (service.isAssignableFrom(c) && c.isAnnotationPresent(Router.class)) {
                        found = c.newInstance();
                        break;
                    }
                } catch (Throwable ignored) {
                    // a class that can't be loaded or made is no service
                }
            }
            if (found == null) {
                Log.e("XRouter", "no service for " + service.getName());
                return null;
            }
            try {
                found.getClass().getMethod("init", Context.class).invoke(found, context);
            } catch (NoSuchMethodException ignored) {
                // a service without init needs none
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (log) Log.d("XRouter", service.getName() + " -> " + found.getClass().getName());
            services.put(service, found);
        }
        return service.cast(found);
    }
}
