package com.obmevel.basesdk.schemelaunch;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's ARouter route table (what the route annotation processor would generate): each path
 * and the screen it opens. {@link #register()} adds the groups to ARouter; call it before
 * ARouter.init, so that ARouter's own services (its "arouter" group, which ARouter otherwise finds
 * only by scanning the installed dex files) are there when init sets up its interceptor service.
 * A screen whose class is not in the build is left out.
 */
public final class RouteTable {

    private static final String TAG = "RouteTable";

    /** path, screen class, route type. */
    static final String[][] ROUTES = {
            {"/Web/open", "com.obmevel.jswebview.web.JsSupportWebActivity", "ACTIVITY"},
            {"/SUGGEST/Activity", "com.obmevel.camera.setting.SuggestActivity", "ACTIVITY"},
            {"/PICTURETAKER/Activity", "com.obmevel.camera.setting.photopick.PictureTakerActivity", "ACTIVITY"},
            {"/Setting/open", "com.obmevel.camera.main.camera.capture.component.setting.CameraSettingFragment", "FRAGMENT"},
            // Login is not needed to use the app: the login screen forwards to the permission screen.
            {"/Login/Activity", "com.obmevel.camera.login.ui.LoginActivity", "ACTIVITY"},
            // Scheme links and push clicks: dispatched by the proxy to the screen they name.
            {"/Schema/Proxy", "com.obmevel.basesdk.schemelaunch.SchemeProxyActivity", "ACTIVITY"},
            // A push without a link opens the camera screen (its slide-down album).
            {"/Album/camera", "com.obmevel.camera.main.camera.capture.CameraActivity", "ACTIVITY"},
    };

    private RouteTable() {
    }

    /** ARouter's own route group (its interceptor and autowired services). */
    static final String AROUTER_GROUP = "com.alibaba.android.arouter.routes.ARouter$$Group$$arouter";

    /** Registers every route group (again after ARouter was reset); call before ARouter.init. */
    public static synchronized void register() {
        // LinkedHashMap keeps groups in table order, so groups are added in the order of their
        // first route.
        Map<String, List<RouteMeta>> groups = new LinkedHashMap<>();
        for (String[] route : ROUTES) {
            Class<?> destination;
            try {
                // Class.forName also runs the screen's static initialisers; errors other than
                // ClassNotFoundException propagate out of register.
                destination = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                MLog.warn(TAG, "no screen %s for %s", route[1], route[0]);
                continue;
            }
            String group = groupOf(route[0]);
            List<RouteMeta> metas = groups.get(group);
            if (metas == null) {
                metas = new ArrayList<>();
                groups.put(group, metas);
            }
            // RouteType.valueOf throws IllegalArgumentException for a type text outside the enum,
            // which fails the whole register call.
            metas.add(RouteMeta.build(RouteType.valueOf(route[2]), destination, route[0], group, -1, Integer.MIN_VALUE));
        }
        try {
            // Failing to load or instantiate ARouter's group is logged, not thrown, so the app's
            // routes are still added.
            addGroup("arouter", (IRouteGroup) Class.forName(AROUTER_GROUP).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            MLog.warn(TAG, "no ARouter group %s", AROUTER_GROUP);
        }
        for (Map.Entry<String, List<RouteMeta>> entry : groups.entrySet()) {
            final List<RouteMeta> metas = entry.getValue();
            // metas is captured as final. loadInto fills ARouter's atlas keyed by path, so a later
            // route with the same path replaces an earlier one.
            addGroup(entry.getKey(), new IRouteGroup() {
                @Override
                public void loadInto(Map<String, RouteMeta> atlas) {
                    for (RouteMeta meta : metas) {
                        atlas.put(meta.getPath(), meta);
                    }
                }
            });
        }
    }

    private static void addGroup(String name, IRouteGroup group) {
        try {
            LogisticsCenter.addRouteGroupDynamic(name, group);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, unlike a missing screen, which is only skipped.
            throw new IllegalStateException("cannot add route group " + name, e);
        }
    }

    /** The group of a path: its first segment ("/Web/open" is in "Web"). */
    static String groupOf(String path) {
        // The search starts at index 1 to skip the leading '/'. A one-segment path such as "/Web"
        // gives "Web".
        int end = path.indexOf('/', 1);
        return end < 0 ? path.substring(1) : path.substring(1, end);
    }
}
