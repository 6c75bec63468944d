/*
 * Exercises the ObjectBox-backed data layer: albums, photos, videos, case modules, express
 * favorites and filter configs. Writes go through the EntityRepository singleton or the DAOs.
 * Reads check stored fields, relations and the backlink lists albums expose. setUp starts the
 * store and empties every box first, since the DAOs stay bound to one store for the whole process.
 * Loaders from EntityLoaderFactory push query results to callbacks on the main looper, so tests
 * call idleMain after each change, and cancel ends delivery.
 */
package com.obmevel.camera.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obmevel.camera.entity.AlbumDao;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.CaseModuleDao;
import com.obmevel.camera.entity.CaseModuleEntity;
import com.obmevel.camera.entity.ExpressFavoritesDao;
import com.obmevel.camera.entity.ExpressFavoritesEntity;
import com.obmevel.camera.entity.FilterConfigDao;
import com.obmevel.camera.entity.FilterConfigEntity;
import com.obmevel.camera.entity.ListStringJsonObj;
import com.obmevel.camera.entity.PhotoDao;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoDao;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.objectbox.AppStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * Albums, photos and videos stored, listed, queried, observed and removed through EntityRepository, EntityLoader and
 * the DAOs, over the store MyObjectBox builds at the app's start (ObjectBoxManager.init).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityRepositoryTest {

    /**
     * Process-wide repository; each test relies on setUp having emptied the boxes it reads.
     */
    private final EntityRepository repo = EntityRepository.getInstance();

    @Before
    public void setUp() {
        // Starts the store before any DAO is used.
        AppStore.start(RuntimeEnvironment.getApplication());
        // The DAOs are process-wide objects bound to the first store; start each test from empty boxes.
        for (PhotoEntity p : PhotoDao.INSTANCE.findAll()) PhotoDao.INSTANCE.remove(p.getId());
        for (VideoEntity v : VideoDao.INSTANCE.findAll()) VideoDao.INSTANCE.remove(v.getId());
        for (AlbumEntity a : AlbumDao.INSTANCE.findAll()) AlbumDao.INSTANCE.remove(a.getId());
        for (CaseModuleEntity c : CaseModuleDao.INSTANCE.findAll()) CaseModuleDao.INSTANCE.remove(c.getId());
        for (ExpressFavoritesEntity e : ExpressFavoritesDao.INSTANCE.findAll()) ExpressFavoritesDao.INSTANCE.remove(e.getId());
        for (FilterConfigEntity f : FilterConfigDao.INSTANCE.findAll()) FilterConfigDao.INSTANCE.remove(f.getId());
    }

    /**
     * Runs the queued main-looper tasks, where loader callbacks are delivered.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an unsaved photo whose thumbnail path is the file path plus ".thumb".
     */
    private static PhotoEntity photo(String path) {
        PhotoEntity p = new PhotoEntity();
        p.setFilePath(path);
        p.setThumbnailPath(path + ".thumb");
        return p;
    }

    @Test
    public void albumIsCreatedListedAndDeleted() {
        // createAlbum stores the given value as both type and content type and assigns a UUID.
        long first = repo.createAlbum("Trip", 3);
        // The third argument becomes the album's UUID, which findAlbums looks up.
        long second = repo.createAlbumWithDesc("Party", 4, "uuid-party");

        AlbumEntity album = repo.getAlbum(first);
        assertEquals("Trip", album.getName());
        assertEquals(3, album.getType());
        assertEquals(3, album.getContentType());
        assertNotNull(album.getUUID());
        assertEquals(second, repo.findAlbums("uuid-party").get(0).getId());

        List<AlbumEntity> all = repo.getAllAlbums();
        // Albums are listed in creation order here, first then second.
        assertEquals(Arrays.asList(first, second), Arrays.asList(all.get(0).getId(), all.get(1).getId()));

        repo.deleteAlbum(first);
        assertNull(repo.getAlbum(first));
        assertEquals(1, repo.getAllAlbums().size());
    }

    @Test
    public void photoIsStoredInItsAlbumAndReadBack() {
        long albumId = repo.createAlbum("Trip", 3);
        PhotoEntity p = photo("/sdcard/a.jpg");
        p.setLatitude(31.25);
        p.setLongitude(121.5);
        p.setTemperature(-3);
        p.setHasEdit(1);
        p.setCity("Shanghai");
        // insertPhoto returns the new id, also sets it on the entity, assigns a UUID and links the
        // album.
        long id = repo.insertPhoto(p, albumId);

        assertTrue(id > 0);
        assertEquals(id, p.getId());
        PhotoEntity read = repo.getPhoto(id);
        assertEquals("/sdcard/a.jpg", read.getFilePath());
        assertEquals("/sdcard/a.jpg.thumb", read.getThumbnailPath());
        assertEquals(31.25, read.getLatitude(), 0);
        assertEquals(121.5, read.getLongitude(), 0);
        assertEquals(-3, read.getTemperature());
        assertEquals(1, read.getHasEdit());
        assertEquals("Shanghai", read.getCity());
        // A field never set reads back as null.
        assertNull(read.getCountry());
        assertNotNull(read.getUUID());
        assertEquals(p.getUUID(), read.getUUID());
        assertEquals(albumId, read.getAlbum().getTargetId());
        assertEquals("Trip", read.getAlbum().getTarget().getName());
        assertEquals(id, repo.findPhotos(p.getUUID()).get(0).getId());

        // The album lists the photo through its backlink.
        assertEquals(1, repo.getAlbum(albumId).getPhotoList().size());
        assertEquals(id, repo.getAlbum(albumId).getPhotoList().get(0).getId());

        repo.deletePhoto(id);
        assertNull(repo.getPhoto(id));
        assertTrue(repo.getAllPhotos().isEmpty());
    }

    @Test
    public void insertPhotoKeepsAnExistingUuid() {
        PhotoEntity p = photo("/sdcard/b.jpg");
        p.setUUID("kept");
        repo.insertPhoto(p, repo.createAlbum("A", 3));
        assertEquals("kept", repo.getPhoto(p.getId()).getUUID());
    }

    @Test
    public void savingAPhotoAgainUpdatesItsRow() {
        PhotoEntity p = photo("/sdcard/c.jpg");
        long id = repo.insertPhoto(p, repo.createAlbum("A", 3));
        p.setFilePath("/sdcard/c-edited.jpg");
        // Saving an entity that already has an id updates its row, so there is still one photo.
        repo.savePhoto(p);
        assertEquals(1, repo.getAllPhotos().size());
        assertEquals("/sdcard/c-edited.jpg", repo.getPhoto(id).getFilePath());
    }

    @Test
    public void videoKeepsItsAlbumAndPhotos() {
        AlbumEntity album = repo.getAlbum(repo.createAlbum("Film", 3));
        PhotoEntity p1 = photo("/p1.jpg");
        PhotoEntity p2 = photo("/p2.jpg");
        repo.insertPhoto(p1, album.getId());

        // The first put gives the video an id before its relations are set; the second put stores
        // the album link and photo list and returns the id.
        VideoEntity video = new VideoEntity(0, 0, 7L, "clip", 720, 1280, 1000L, "/v.mp4", 5L, 3000L, "/v.jpg");
        VideoDao.INSTANCE.put(video);
        video.album.setTarget(album);
        video.imageInfo.add(p1);
        video.imageInfo.add(p2);
        long videoId = VideoDao.INSTANCE.put(video);

        VideoEntity read = repo.getVideo(videoId);
        assertEquals("clip", read.getName());
        assertEquals(3000L, read.getDuration());
        assertEquals(album.getId(), read.album.getTargetId());
        assertEquals(2, read.imageInfo.size());
        assertEquals("/p2.jpg", read.imageInfo.get(1).getFilePath());
        // The unsaved photo was stored along with the video.
        assertTrue(p2.getId() > 0);
        assertEquals(1, repo.getAlbum(album.getId()).getVideoList().size());

        // Removing the video also removes it from the album's video backlink.
        repo.deleteVideo(videoId);
        assertNull(repo.getVideo(videoId));
        assertTrue(repo.getAlbum(album.getId()).getVideoList().isEmpty());
    }

    @Test
    public void defaultAndSpecialAlbumsAreMadeOnceAndListedWithTheOthers() {
        // The default album has type 1 and is returned by id through getDefaultAlbumId too.
        AlbumEntity free = repo.getDefaultAlbum();
        assertEquals(1, free.getType());
        assertEquals("自由拍摄", free.getName());
        assertEquals(free.getId(), repo.getDefaultAlbumId());
        // The special album has type 2, differs from the default, and a second call returns the
        // same row, so it is made once.
        AlbumEntity video = repo.getSpecialAlbum();
        assertEquals(2, video.getType());
        assertNotEquals(free.getId(), video.getId());
        assertEquals(video.getId(), repo.getSpecialAlbum().getId());

        long mine = repo.createAlbum("Mine", 3);
        // A user album created with type 2 does not replace the special one: four albums are
        // listed, default and special first, then the others in creation order.
        long madeByPlus = repo.createAlbum("New", 2);
        List<AlbumEntity> listed = repo.getAllAlbums();
        assertEquals(4, listed.size());
        assertEquals(Arrays.asList(free.getId(), video.getId(), mine, madeByPlus),
                Arrays.asList(listed.get(0).getId(), listed.get(1).getId(), listed.get(2).getId(), listed.get(3).getId()));
    }

    @Test
    public void loaderDeliversPhotosOfAnAlbumAndTheirChangesUntilCancelled() {
        long albumId = repo.createAlbum("Trip", 3);
        long otherAlbum = repo.createAlbum("Other", 3);
        repo.insertPhoto(photo("/1.jpg"), albumId);
        List<List<? extends PhotoEntity>> seen = new ArrayList<>();
        EntityLoader loader = EntityLoaderFactory.createLoader();

        // The final true asks for the current result at once, so the first idle delivers one list.
        loader.loadPhotosInAlbum(albumId, photos -> {
            seen.add(photos);
            return Unit.INSTANCE;
        }, true);
        idleMain();
        assertEquals(1, seen.size());
        assertEquals("/1.jpg", seen.get(0).get(0).getFilePath());

        // Each change delivers the whole album again: the second delivery holds 2 photos.
        repo.insertPhoto(photo("/2.jpg"), albumId);
        idleMain();
        assertEquals(2, seen.size());
        assertEquals(2, seen.get(1).size());

        // After cancel, changes in this album or any other deliver nothing more.
        loader.cancel();
        repo.insertPhoto(photo("/3.jpg"), albumId);
        repo.insertPhoto(photo("/4.jpg"), otherAlbum);
        idleMain();
        assertEquals(2, seen.size());
    }

    @Test
    public void loaderWithoutInitialValueWaitsForAChange() {
        List<List<? extends AlbumEntity>> seen = new ArrayList<>();
        EntityLoader loader = EntityLoaderFactory.createLoader();
        // With no initial-value flag, nothing arrives until the data changes.
        loader.loadAlbums(albums -> {
            seen.add(albums);
            return Unit.INSTANCE;
        });
        idleMain();
        assertTrue(seen.isEmpty());

        // Creating an album is the change that brings the first delivery.
        repo.createAlbum("New", 3);
        idleMain();
        assertEquals(1, seen.size());
        assertEquals("New", seen.get(0).get(0).getName());
        loader.cancel();
    }

    @Test
    public void videoLoaderSeesVideosOfItsAlbum() {
        AlbumEntity album = repo.getSpecialAlbum();
        List<List<? extends VideoEntity>> seen = new ArrayList<>();
        EntityLoader loader = EntityLoaderFactory.createLoader();
        loader.loadVideosInAlbum(album.getId(), videos -> {
            seen.add(videos);
            return Unit.INSTANCE;
        }, true);
        idleMain();
        // The initial delivery for an album with no videos is an empty list.
        assertTrue(seen.get(0).isEmpty());

        VideoEntity video = new VideoEntity();
        VideoDao.INSTANCE.put(video);
        video.album.setTarget(album);
        VideoDao.INSTANCE.put(video);
        idleMain();
        // Several deliveries may follow the two puts, so only the latest is checked.
        assertEquals(1, seen.get(seen.size() - 1).size());
        loader.cancel();
    }

    @Test
    public void caseModuleIsInsertedOnceAndUpdatedByCaseId() {
        // The first save for case id 42 inserts and returns true; a second save for the same case
        // id returns false.
        assertTrue(repo.saveCaseModule(new CaseModuleEntity(0, 42L, "beauty", false)));
        assertFalse(repo.saveCaseModule(new CaseModuleEntity(0, 42L, "again", false)));
        // The delete result follows the stored row's flag: false while it is false, and true after
        // the update sets it.
        assertFalse(repo.deleteCaseModule(new CaseModuleEntity(0, 42L, null, false)));

        // The update matches by case id, not by entity id 0, so there is still one row.
        repo.updateCaseModule(new CaseModuleEntity(0, 42L, "beauty", true));
        assertEquals(1, CaseModuleDao.INSTANCE.findAll().size());
        assertTrue(repo.deleteCaseModule(new CaseModuleEntity(0, 42L, null, false)));
        // No row for the case: isEnabled falls back to false.
        assertFalse(repo.deleteCaseModule(new CaseModuleEntity(0, 7L, null, false)));
    }

    @Test
    public void expressFavoritesAreFoundByKindAndId() {
        // Two favorites share express id 5 and differ only in favoritesFrom, which both lookups
        // filter on.
        ExpressFavoritesEntity sticker = new ExpressFavoritesEntity();
        sticker.setExpressId(5);
        sticker.setFavoritesFrom(1);
        ExpressFavoritesEntity game = new ExpressFavoritesEntity();
        game.setExpressId(5);
        game.setFavoritesFrom(0);
        repo.saveExpressFavorite(sticker);
        repo.saveExpressFavorite(game);

        assertEquals(1, repo.getExpressFavorites(1).size());
        assertEquals(sticker.getId(), repo.getExpressFavorites(1).get(0).getId());
        assertEquals(game.getId(), repo.getExpressFavorite(5, 0).getId());
        // No favorite with id 6 in kind 1 gives null.
        assertNull(repo.getExpressFavorite(6, 1));
    }

    @Test
    public void filterConfigAndSplitMatrixOfAnAlbumAreStored() {
        AlbumEntity album = repo.getAlbum(repo.createAlbum("Grid", 3));
        // The split matrix is a list of strings stored with the album.
        ListStringJsonObj matrix = new ListStringJsonObj();
        matrix.listValue = Arrays.asList("0,0,1,1", "1,1,2,2");
        album.setLinesMatrix(matrix);
        FilterConfigEntity filter = new FilterConfigEntity(0, 80, "/f.png", 10, "f-1", 1);
        // The filter is unsaved when attached; saveAlbum stores it too, as its new id shows.
        album.filterConfig.setTarget(filter);
        repo.saveAlbum(album);

        AlbumEntity read = repo.getAlbumById(album.getId());
        assertEquals(matrix.listValue, read.getLinesMatrix().listValue);
        assertTrue(filter.getId() > 0);
        assertEquals("f-1", read.filterConfig.getTarget().getFilterId());
        assertEquals(80, read.filterConfig.getTarget().getBeauty());

        filter.setBeauty(20);
        // Saving the filter alone changes what the album's link reads afterwards.
        repo.saveFilterConfig(filter);
        assertEquals(20, repo.getAlbumById(album.getId()).filterConfig.getTarget().getBeauty());
    }
}
