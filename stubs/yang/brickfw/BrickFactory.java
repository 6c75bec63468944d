// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of brick builders (by brick type) and event binders (by handler class). {@link #init()}
 * runs the app's registry class {@value #REGISTRY_CLASS} (its static register()), which stands
 * where the framework's generated registration code would be.
 */
public final class BrickFactory {

    public static final String REGISTRY_CLASS = "com.obmevel.camera.main.BrickRegistry";

    private static final Map<String, AbstractBrickBuilder> BUILDERS = new HashMap<>();
    private static final Map<Class<?>, AbstractBrickEventBinder> BINDERS = new HashMap<>();
    private static boolean initialized;

    private BrickFactory() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            Method register = Class.forName(REGISTRY_CLASS).getMethod("register");
            register.invoke(null);
        } catch (ClassNotFoundException e) {
            // no app registry: bricks must be registered by hand
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("brick registry failed", e);
        }
    }

    public static synchronized void registerBuilder(String type, AbstractBrickBuilder builder) {
        BUILDERS.put(type, builder);
    }

    public static synchronized void registerEventBinder(Class<?> handlerClass, AbstractBrickEventBinder binder) {
        BINDERS.put(handlerClass, binder);
    }

    public static synchronized AbstractBrickBuilder getBuilder(String type) {
        if (!BUILDERS.containsKey(type)) {
            init();
        }
        return BUILDERS.get(type);
    }

    /** The binder of the handler's class or of its nearest superclass that has one. */
    public static synchronized AbstractBrickEventBinder getEventBinder(Class<?> handlerClass) {
        init();
        for (Class<?> c = handlerClass; c != null; c = c.getSuperclass()) {
            AbstractBrickEventBinder binder = BINDERS.get(c);
            if (binder != null) {
                return binder;
            }
        }
        return null;
    }
}
