/*
 * Checks the service registry two ways. Through the shared instance, a lookup of IUpgradeService
 * answers an UpgradeServiceImpl and then the same object again, and an interface nothing maps
 * gives null. Through a fresh ServiceManager, a service registered by hand is found under its
 * interface, and the manager's start hands that service the context it was given.
 */
package com.obmevel.basesdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.upgrade.IUpgradeService;
import com.obmevel.basesdk.upgrade.UpgradeServiceImpl;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The in-app service registry: interfaces answered by the implementations the program maps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceManagerTest {

    @Before
    public void setUp() {
        // Robolectric gives each test a new application, so BasicConfig is pointed at this test's
        // one before any lookup.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void lookupReturnsTheMappedImplementationOnce() {
        IUpgradeService first = ServiceManager.getInstance().getService(IUpgradeService.class);
        assertNotNull(first);
        assertTrue(first instanceof UpgradeServiceImpl);
        // Loaded once: the next lookup answers the same instance.
        assertSame(first, ServiceManager.getInstance().getService(IUpgradeService.class));
    }

    /**
     * Declared only inside this test, so nothing the program maps can answer it, and the shared
     * lookup has to come back empty.
     */
    interface UnmappedService extends ServiceLifecycle {
    }

    @Test
    public void anInterfaceWithoutMappingGivesNull() {
        assertNull(ServiceManager.getInstance().getService(UnmappedService.class));
    }

    /**
     * Keeps every context its start receives, so the test can check both that start was called
     * once and that it got the manager's own argument.
     */
    static class RecordingService implements UnmappedService {
        final List<Context> started = new ArrayList<>();

        @Override
        public void start(Context context) {
            started.add(context);
        }
    }

    @Test
    public void registeredServicesAreFoundAndStartedInOrder() {
        // A new manager rather than the shared one, so the hand registration stays out of the
        // singleton that other tests look services up in.
        ServiceManager manager = new ServiceManager();
        RecordingService service = new RecordingService();
        manager.register(UnmappedService.class, service);
        assertSame(service, manager.getService(UnmappedService.class));

        Context context = RuntimeEnvironment.getApplication();
        manager.start(context);
        assertEquals(1, service.started.size());
        assertSame(context, service.started.get(0));
    }
}
