// Stand-in for the athena platform's service locator (Axis, called here by its shrunk name):
// a(Class) gives the implementation registered for an interface, or null when none is.
package tv.athena.core.a.a;

import java.util.concurrent.ConcurrentHashMap;

public final class a {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private a() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> service) {
        return service == null ? null : (T) SERVICES.get(service);
    }

    public static <T> void register(Class<T> service, T impl) {
        if (impl == null) {
            SERVICES.remove(service);
        } else {
            SERVICES.put(service, impl);
        }
    }
}
