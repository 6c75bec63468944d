// Stand-in for the sniper service registry (com.yy.android.sniper). The real library has its
// factories injected at build time; this one finds the generated DartsFactory classes in the
// package com.yy.android.sniper.apt.darts on the class path at first lookup, and also takes
// factories registered by hand.
package com.yy.android.sniper.api.darts;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class DartsApi {
    public static final String FACTORY_PACKAGE = "com.yy.android.sniper.apt.darts";

    private static final Map<Class, Darts> DARTS = new ConcurrentHashMap<>();
    private static volatile boolean loaded;

    private DartsApi() {
    }

    public static void registerDartsFactory(DartsFactory factory) {
        if (factory != null && factory.getDartsMap() != null) {
            DARTS.putAll(factory.getDartsMap());
        }
    }

    /** The implementation registered for the interface, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T getDartsNullable(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        init();
        Darts darts = DARTS.get(clazz);
        return darts == null ? null : (T) darts.getDarts();
    }

    public static <T> T getDarts(Class<T> clazz) {
        T t = getDartsNullable(clazz);
        if (t == null) {
            throw new IllegalStateException("no Darts registered for " + clazz);
        }
        return t;
    }

    public static synchronized void init() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (String name : findFactoryClassNames()) {
            try {
                Class<?> c = Class.forName(name, true, DartsApi.class.getClassLoader());
                if (DartsFactory.class.isAssignableFrom(c) && !c.isInterface()) {
                    registerDartsFactory((DartsFactory) c.getDeclaredConstructor().newInstance());
                }
            } catch (Throwable t) {
                System.err.println("DartsApi: cannot load factory " + name + ": " + t);
            }
        }
    }

    private static List<String> findFactoryClassNames() {
        List<String> names = new ArrayList<>();
        String path = FACTORY_PACKAGE.replace('.', '/');
        try {
            ClassLoader loader = DartsApi.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            addIfFactory(names, f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            addIfFactory(names, entry.substring(path.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("DartsApi: cannot list " + path + ": " + e);
        }
        return names;
    }

    private static void addIfFactory(List<String> names, String fileName) {
        if (fileName.endsWith(".class") && fileName.contains("$$$DartsFactory$$$")) {
            String simple = fileName.substring(0, fileName.length() - ".class".length());
            // Skip nested classes (Outer$Inner); the factory names themselves hold "$$$".
            String rest = simple.substring(simple.indexOf("$$$DartsFactory$$$") + "$$$DartsFactory$$$".length());
            if (rest.indexOf('$') < 0) {
                names.add(FACTORY_PACKAGE + "." + simple);
            }
        }
    }
}
