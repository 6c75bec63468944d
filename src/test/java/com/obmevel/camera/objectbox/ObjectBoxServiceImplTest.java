/*
 * Tests ObjectBoxServiceImpl against a FakeLogin whose uid names the current store: uid 0 gives
 * store "0" and uid 42 gives "42". Each test deletes the store files left by earlier tests,
 * registers the fake login and a fresh service with ServiceManager, and starts the service.
 * Changing login.uid and calling init moves the service to that user's store, while stores opened
 * earlier stay reachable by name. LocalVideo lives in a public store that does not change with the
 * user, and ExposePrivateAccessor is checked to read the current user's store but write to each
 * entity owner's store.
 */
package com.obmevel.camera.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.baseapi.service.objectbox.IObjectBoxService;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.user.Account;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.opt.ExposePrivate;
import com.obmevel.camera.opt.ExposePrivateAccessor;
import com.obmevel.camera.opt.LocalVideo;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.DbException;

/**
 * The deprecated per-user stores: ObjectBoxServiceImpl opens one store per login uid (and one public store), and the
 * opt accessors write to the store of the entity's owner and follow the service to the new user's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectBoxServiceImplTest {

    /** The signed-in user the service asks for. */
    static class FakeLogin implements ILoginService {
        /**
         * Zero means signed out: isLoggedIn tests this value and logout sets it back to zero.
         * Tests assign it directly to switch users.
         */
        long uid;

        @Override public void start(Context context) { }
        @Override public void login(Activity activity) { }
        @Override public void loginForResult(FragmentActivity activity, int platform, int requestCode) { }
        @Override public void loginWithSource(FragmentActivity activity, String source, int requestCode) { }
        @Override public boolean isLoggedIn() { return uid != 0; }
        @Override public long getUserId() { return uid; }
        @Override public String getToken() { return ""; }
        @Override public void logout() { uid = 0; }
        @Override public Account getAccount() { return null; }
        @Override public String getUserName() { return ""; }
        @Override public PlatformDef getPlatform() { return null; }
    }

    /**
     * A new FakeLogin for each test instance, registered in setUp so the service reads this uid.
     */
    private final FakeLogin login = new FakeLogin();
    private ObjectBoxServiceImpl service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // Stores of earlier tests live on in this process: start from empty ones.
        for (String name : new String[]{"0", "42", "SodaPublicBoxStore"}) {
            // Deletes the guest, uid-42 and public stores by name, so no rows from earlier tests
            // remain.
            BoxStore.deleteAllFiles(app, name);
        }
        ServiceManager.getInstance().register(ILoginService.class, login);
        service = new ObjectBoxServiceImpl();
        ServiceManager.getInstance().register(IObjectBoxService.class, service);
        // start runs after both registrations. The first test expects the guest store "0" to be
        // current straight after it.
        service.start(app);
    }

    private static ExposePrivate expose(String owner, long resId) {
        ExposePrivate e = new ExposePrivate();
        e.owner = owner;
        e.resId = resId;
        return e;
    }

    @Test
    public void eachUserGetsItsOwnStore() {
        assertEquals("0", service.getDbName());
        Box<ExposePrivate> guestBox = service.getBoxByName("0", ExposePrivate.class);
        // put returns the id ObjectBox assigns. That same id is then looked up in the user's store
        // below.
        long id = guestBox.put(expose("0", 11));

        login.uid = 42;
        assertEquals("42", service.getDbName());
        // getDbName follows the uid at once, and init then opens the store for it. A name that was
        // never opened makes getBoxByName throw DbException, as the "7" case checks.
        service.init();
        Box<ExposePrivate> userBox = service.getBoxByName("42", ExposePrivate.class);
        // The user's store is new, so the guest's id finds nothing there, while the guest store
        // still holds resId 11.
        assertNull(userBox.get(id));
        assertEquals(11, service.getBoxByName("0", ExposePrivate.class).get(id).resId);

        try {
            service.getBoxByName("7", ExposePrivate.class);
            fail("a store that was never opened is not handed out");
        } catch (DbException expected) {
            // expected
        }
    }

    @Test
    public void publicStoreIsSharedByAllUsers() {
        // getBox without a name gives LocalVideo's box in the public store. After switching to uid
        // 42 it is still the same store, while asking by the name "42" gives a different store.
        Box<LocalVideo> before = service.getBox(LocalVideo.class);
        login.uid = 42;
        service.init();
        assertSame(before.getStore(), service.getBox(LocalVideo.class).getStore());
        assertNotSame(before.getStore(), service.getBoxByName("42", LocalVideo.class).getStore());
    }

    @Test
    public void accessorFollowsTheGuestToTheUsersStoreAndWritesToTheOwnersStore() {
        // Built while the guest is current, so its first put lands in store "0".
        ExposePrivateAccessor accessor = new ExposePrivateAccessor();
        ExposePrivate before = expose("0", 4);
        accessor.put(before);

        // The guest signs in: the accessor moves to the user's store.
        login.uid = 42;
        service.init();
        // After init the accessor reads the new user's store, where the guest's row is absent.
        assertNull(accessor.getById(before.id));
        ExposePrivate mine = expose("42", 5);
        accessor.put(mine);
        assertEquals(5, accessor.getById(mine.id).resId);
        assertEquals(5, service.getBoxByName("42", ExposePrivate.class).get(mine.id).resId);

        // An entity of another owner goes to that owner's store, not the accessor's.
        ExposePrivate guest = expose("0", 6);
        // The owner "0" decides where this entity is written, regardless of the store the accessor
        // reads. The accessor's query therefore still finds only the single row in store "42".
        accessor.put(guest);
        assertEquals(6, service.getBoxByName("0", ExposePrivate.class).get(guest.id).resId);
        assertEquals(1, accessor.query().build().find().size());
    }

    @After
    public void signOut() {
        login.uid = 0;
    }
}
