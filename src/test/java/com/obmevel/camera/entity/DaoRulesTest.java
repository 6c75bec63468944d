/*
 * Checks the album and favorites DAOs against the ObjectBox store that AppStore opens, under
 * Robolectric. setUp empties both boxes before each test, so the ids and counts asserted below
 * come only from rows the test inserts. album() inserts a row through AlbumDao.put and returns its
 * id. The tests then read rows back three ways: through the uid-scoped finders, through observers
 * whose deliveries are posted to the main looper and run only when the test idles it, and through
 * the favorites finders.
 */
package com.obmevel.camera.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obmevel.camera.objectbox.AppStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.reactive.DataSubscription;
import kotlin.Unit;

/** The rules the DAOs rest on: rows scoped by uid, the album filters and order, and what observers are told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRulesTest {

    @Before
    public void setUp() {
        AppStore.start(RuntimeEnvironment.getApplication());
        // Every row is removed by id because the store outlives a single test in this process, and
        // leftover rows would change the counts below.
        for (AlbumEntity a : AlbumDao.INSTANCE.findAll()) AlbumDao.INSTANCE.remove(a.getId());
        for (ExpressFavoritesEntity e : ExpressFavoritesDao.INSTANCE.findAll()) ExpressFavoritesDao.INSTANCE.remove(e.getId());
    }

    /**
     * Only uid, type and UUID are set; the id that put assigns is returned so tests can compare
     * order by id.
     */
    private static long album(long uid, int type, String uuid) {
        AlbumEntity a = new AlbumEntity();
        a.setUid(uid);
        a.setType(type);
        a.setUUID(uuid);
        return AlbumDao.INSTANCE.put(a);
    }

    @Test
    public void albumsAreScopedToTheUserFilteredAndOrdered() {
        long special = album(0, 1, "u");
        long b = album(0, 5, "u");
        long a = album(0, 3, "u");
        long other = album(9, 3, "u");
        // b was inserted before a, so its id is lower. The expected order b then a below therefore
        // fits rising id, and also fits falling type (5 then 3).
        assertTrue(b < a);

        // With no argument only two of the four rows come back. The uid-9 row is left out, and so
        // is the uid-0 row of type 1, which leaves b and a.
        List<AlbumEntity> mine = AlbumDao.findByUid();
        assertEquals(2, mine.size());
        assertEquals(b, mine.get(0).getId());
        assertEquals(a, mine.get(1).getId());
        assertEquals(other, AlbumDao.findByUid(9).get(0).getId());
        // getAllByUid keeps the type-1 row that findByUid drops, so uid 0 counts 3 here against 2
        // above.
        assertEquals(3, AlbumDao.INSTANCE.getAllByUid(0).size());
        // The UUID lookup has no uid condition.
        assertEquals(4, AlbumDao.findByUuid("U").size());
        // findById still reaches the type-1 album that the uid finders hide.
        assertTrue(AlbumDao.INSTANCE.findById(special) != null);
    }

    @Test
    public void albumObserverSeesOnlyItsAlbum() {
        long id = album(0, 3, "x");
        List<List<AlbumEntity>> seen = new ArrayList<>();
        // The DAO takes a Kotlin function, so the callback returns Unit. Each call appends the
        // whole list it was given, which makes the size of seen the number of deliveries.
        DataSubscription sub = AlbumDao.INSTANCE.observeAlbums(id, list -> {
            seen.add(list);
            return Unit.INSTANCE;
        }, 0, true);
        // Delivery is posted to the main looper; idling it runs the first delivery, which holds
        // the album as it is now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertEquals(id, seen.get(0).get(0).getId());

        AlbumEntity changed = AlbumDao.INSTANCE.findById(id);
        changed.setName("renamed");
        AlbumDao.INSTANCE.put(changed);
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the album again produces a second delivery that carries the new name.
        assertEquals("renamed", seen.get(1).get(0).getName());

        // After cancel, removing the album brings no third delivery, so the size stays at 2.
        sub.cancel();
        AlbumDao.INSTANCE.remove(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seen.size());
    }

    @Test
    public void aFailingObserverReportsToItsErrorAction() {
        RuntimeException boom = new RuntimeException("boom");
        List<Throwable> errors = new ArrayList<>();
        // The list callback throws on its first call. assertSame below shows observe hands that
        // same exception object, unwrapped, to the error action.
        AlbumDao.INSTANCE.observe(AlbumDao.INSTANCE.queryByUid(0), list -> {
            throw boom;
        }, error -> {
            errors.add(error);
            return Unit.INSTANCE;
        }, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        assertSame(boom, errors.get(0));
    }

    @Test
    public void favoritesAreMatchedInMemoryAfterTheUid() {
        // a and b never set a uid, so they share the default uid that the one-argument finder
        // uses. other is moved to uid 9 and must not be found.
        ExpressFavoritesEntity a = new ExpressFavoritesEntity();
        a.setExpressId(1);
        a.setFavoritesFrom(1);
        ExpressFavoritesEntity b = new ExpressFavoritesEntity();
        b.setExpressId(2);
        b.setFavoritesFrom(1);
        ExpressFavoritesEntity other = new ExpressFavoritesEntity();
        other.setUid(9);
        other.setExpressId(1);
        other.setFavoritesFrom(1);
        // b is saved before a, so it gets the lower id. found.get(0) being b shows results come in
        // id order, not expressId order.
        ExpressFavoritesDao.INSTANCE.put(b);
        ExpressFavoritesDao.INSTANCE.put(a);
        ExpressFavoritesDao.INSTANCE.put(other);

        List<ExpressFavoritesEntity> found = ExpressFavoritesDao.findByUidAndType(1);
        assertEquals(2, found.size());
        assertEquals(b.getId(), found.get(0).getId());
        // Of the three rows only a comes back here. Adding 9 to the values finds nothing more, and
        // 0 finds nothing.
        assertEquals(1, ExpressFavoritesDao.findByUidAndTypes(1, 1).size());
        assertEquals(1, ExpressFavoritesDao.findByUidAndTypes(1, 1, 9).size());
        assertTrue(ExpressFavoritesDao.findByUidAndTypes(1, 0).isEmpty());
    }
}
