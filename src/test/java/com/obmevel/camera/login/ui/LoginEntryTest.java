/*
 * Checks the two ways into login under Robolectric. LoginActivity, once set up, starts the
 * authorize screen and finishes. LoginUtils.startLoginActivity, through the login service
 * registered in ServiceManager, starts LoginActivity from a host activity. setUp gives BasicConfig
 * a context and directories, and makes sure the registered login service is the app's
 * LoginServiceImpl.
 */
package com.obmevel.camera.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.login.LoginServiceImpl;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 26: the login entry. The login screen hands over to the authorize screen; the login service opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginEntryTest {

    @Before
    public void setUp() {
        // Context, log dir and root dir are set before any code under test reads BasicConfig.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
        // The service registry lives on across the tests of this process, and another test may have left its own
        // login service there: put back the app's.
        ServiceManager registry = ServiceManager.getInstance();
        if (!(registry.getService(ILoginService.class) instanceof LoginServiceImpl)) {
            // The replacement is started with the application before it is registered, so it is
            // ready when LoginUtils looks it up.
            LoginServiceImpl app = new LoginServiceImpl();
            app.start(RuntimeEnvironment.getApplication());
            registry.register(ILoginService.class, app);
        }
    }

    @Test
    public void loginScreenForwardsToTheAuthorizeScreenAndCloses() {
        // setup() takes the activity through create, start and resume; the hand-over happens
        // within that, with no user action.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.obmevel.camera.authorize.AuthorizeActivity", next.getComponent().getClassName());
        // isFinishing shows the login screen closed itself after starting the next screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void theLoginServiceOpensTheLoginScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is expected on the plain host activity, so the service starts LoginActivity
        // from the context it is handed.
        LoginUtils.startLoginActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the login service opened nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
