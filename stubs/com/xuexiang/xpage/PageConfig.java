// Stand-in for the XPage page framework (not served here): the page registry and the container activity.
// With no annotation processor, the registry is filled by scanning the app's own classes for @Page
// fragments the first time a page is looked up by name; pages opened by class register themselves.
package com.xuexiang.xpage;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import dalvik.system.DexFile;

public final class PageConfig {
    private static final String TAG = "XPage";
    private static final PageConfig INSTANCE = new PageConfig();

    private final Map<String, Class<? extends XPageFragment>> pages = new HashMap<>();
    private Class<? extends XPageActivity> containActivityClazz = XPageActivity.class;
    private Context context;
    private boolean debug;
    private boolean scanned;

    private PageConfig() {
    }

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    public PageConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** The activity that hosts pages opened in a new activity. */
    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> clazz) {
        containActivityClazz = clazz;
        return this;
    }

    public Class<? extends XPageActivity> getContainActivityClazz() {
        return containActivityClazz;
    }

    public void init(Application application) {
        context = application;
    }

    /** The name a page class is opened by: its @Page name, else its simple name. */
    public static String getPageName(Class<?> clazz) {
        Page page = clazz.getAnnotation(Page.class);
        return page != null && !page.name().isEmpty() ? page.name() : clazz.getSimpleName();
    }

    /** Registers the page class under its name, which is returned. */
    public synchronized String register(Class<? extends XPageFragment> clazz) {
        String name = getPageName(clazz);
        if (!pages.containsKey(name)) {
            pages.put(name, clazz);
            if (debug) Log.d(TAG, "page " + name + " -> " + clazz.getName());
        }
        return name;
    }

    public synchronized Class<? extends XPageFragment> findPage(String name) {
        if (!pages.containsKey(name) && !scanned && context != null) {
            scanned = true;
            scan();
        }
        return pages.get(name);
    }

    @SuppressWarnings("unchecked")
    private void scan() {
        ClassLoader loader = context.getClassLoader();
        for (String className : appClassNames(context)) {
            try {
                Class<?> c = Class.forName(className, false, loader);
                if (XPageFragment.class.isAssignableFrom(c) && c.isAnnotationPresent(Page.class)) {
                    register((Class<? extends XPageFragment>) c);
                }
            } catch (Throwable ignored) {
                // a class that can't be loaded is no page
            }
        }
    }

    /** Names of the classes in the app's package: from the class path, else from the APK's dex. */
    public static List<String> appClassNames(Context context) {
        ClassLoader loader = context.getClassLoader();
        String pkg = context.getPackageName();
        String path = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    collect(new File(url.toURI()), pkg, names);
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class")) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
            if (names.isEmpty()) {
                Enumeration<String> entries = new DexFile(context.getPackageCodePath()).entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement();
                    if (n.startsWith(pkg + ".")) names.add(n);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "page scan failed", e);
        }
        return names;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            if (f.isDirectory()) {
                collect(f, pkg + "." + n, names);
            } else if (n.endsWith(".class")) {
                names.add(pkg + "." + n.substring(0, n.length() - 6));
            }
        }
    }
}
