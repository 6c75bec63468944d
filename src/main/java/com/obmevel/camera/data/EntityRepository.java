/*
 * Process-wide entry point for album, photo, video, filter, favorite and case-module storage.
 * Almost every method forwards straight to a DAO or to AlbumProvider. Only a few add logic:
 * insertPhoto fills in a missing UUID, getExpressFavorite reduces a list to its first entry or
 * null, and getDefaultAlbumId reads the id of the provider's free album.
 */
package com.obmevel.camera.data;

import com.obmevel.camera.entity.AlbumDao;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.CaseModuleDao;
import com.obmevel.camera.entity.CaseModuleEntity;
import com.obmevel.camera.entity.ExpressFavoritesDao;
import com.obmevel.camera.entity.ExpressFavoritesEntity;
import com.obmevel.camera.entity.FilterConfigDao;
import com.obmevel.camera.entity.FilterConfigEntity;
import com.obmevel.camera.entity.PhotoDao;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoDao;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.objectbox.AlbumProvider;
import com.yy.mobile.util.FP;

import java.util.List;
import java.util.UUID;

public class EntityRepository {

    private static EntityRepository instance;

    /**
     * Creates the single instance lazily on first call. The inner check under the class lock stops
     * two threads that both saw null from each creating one.
     */
    public static EntityRepository getInstance() {
        if (instance == null) {
            synchronized (EntityRepository.class) {
                if (instance == null) {
                    instance = new EntityRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 创建相册
     */
    public long createAlbum(String albumName, int albumType) {
        return AlbumDao.createAlbum(albumName, albumType);
    }

    /**
     * 创建相册
     */
    public long createAlbumWithDesc(String albumName, int albumType, String desc) {
        // The desc argument goes to createAlbumWithUuid. findAlbums passes its argument to
        // findByUuid, so the two use the same kind of key.
        return AlbumDao.createAlbumWithUuid(albumName, albumType, desc);
    }

    public AlbumEntity getAlbum(long id) {
        return AlbumDao.INSTANCE.findById(id);
    }

    public List<AlbumEntity> findAlbums(String desc) {
        return AlbumDao.findByUuid(desc);
    }

    public void deleteAlbum(long id) {
        AlbumDao.INSTANCE.remove(id);
    }

    public long insertPhoto(PhotoEntity photo, long albumId) {
        // Changes the caller's entity: a null UUID is replaced by a random one, and that value
        // stays on the object after the call. A UUID already set is kept.
        if (photo.getUUID() == null) photo.setUUID(UUID.randomUUID().toString());
        return PhotoDao.savePhotoToAlbum(photo, albumId);
    }

    public List<PhotoEntity> findPhotos(String desc) {
        return PhotoDao.findByUuid(desc);
    }

    public List<PhotoEntity> getAllPhotos() {
        return PhotoDao.INSTANCE.findAll();
    }

    public List<AlbumEntity> getAllAlbums() {
        return AlbumDao.findAllAlbums();
    }

    public AlbumEntity getDefaultAlbum() {
        return AlbumProvider.INSTANCE.getFreeAlbum();
    }

    public long getDefaultAlbumId() {
        // Throws NullPointerException if AlbumProvider returns no free album.
        return getDefaultAlbum().getId();
    }

    public AlbumEntity getSpecialAlbum() {
        return AlbumProvider.INSTANCE.getVideoAlbum();
    }

    public AlbumEntity getAlbumById(long id) {
        // Identical to getAlbum: both look the album up through AlbumDao.findById with the same
        // id.
        return AlbumDao.INSTANCE.findById(id);
    }

    public void saveAlbum(AlbumEntity album) {
        AlbumDao.INSTANCE.put(album);
    }

    public void saveFilterConfig(FilterConfigEntity filter) {
        FilterConfigDao.INSTANCE.put(filter);
    }

    public void savePhoto(PhotoEntity image) {
        PhotoDao.INSTANCE.put(image);
    }

    public PhotoEntity getPhoto(long photoId) {
        return PhotoDao.INSTANCE.findById(photoId);
    }

    public void deletePhoto(long photoId) {
        PhotoDao.INSTANCE.remove(photoId);
    }

    public void deleteVideo(long videoId) {
        VideoDao.INSTANCE.remove(videoId);
    }

    public VideoEntity getVideo(long videoId) {
        return VideoDao.INSTANCE.findById(videoId);
    }

    public void saveExpressFavorite(ExpressFavoritesEntity entity) {
        ExpressFavoritesDao.INSTANCE.put(entity);
    }

    public List<ExpressFavoritesEntity> getExpressFavorites(int category) {
        // The category argument is the only value passed to findByUidAndType.
        return ExpressFavoritesDao.findByUidAndType(category);
    }

    public ExpressFavoritesEntity getExpressFavorite(int category, int struct) {
        // When the DAO finds several entries, only the first is returned. An empty or missing
        // result gives null, as checked through FP.empty.
        List<ExpressFavoritesEntity> entities = ExpressFavoritesDao.findByUidAndTypes(category, struct);
        if (!FP.empty(entities)) {
            return entities.get(0);
        }
        return null;
    }

    public boolean saveCaseModule(CaseModuleEntity entity) {
        // Returns the DAO's insertIfAbsent result unchanged.
        return CaseModuleDao.insertIfAbsent(entity);
    }

    public boolean deleteCaseModule(CaseModuleEntity entity) {
        return CaseModuleDao.isEnabled(entity);
    }

    public void updateCaseModule(CaseModuleEntity entity) {
        CaseModuleDao.update(entity);
    }
}
