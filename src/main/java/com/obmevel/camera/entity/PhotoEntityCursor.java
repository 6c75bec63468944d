/*
 * Stores PhotoEntity objects through an ObjectBox cursor and returns their ids. put first saves an
 * album target that has no id yet. It then streams the entity's fields in eight native collect
 * calls: four pass four strings each, three pass numbers, and a last call completes the put and
 * returns the id, which is written back to the entity. Each value is placed by a property id
 * cached from PhotoEntity_. The Factory creates one cursor for each transaction handle.
 */
package com.obmevel.camera.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class PhotoEntityCursor extends Cursor<PhotoEntity> {
    private static final PhotoEntity_.PhotoEntityIdGetter idGetter = PhotoEntity_.__ID_GETTER;
    /**
     * Model ids read once from PhotoEntity_. Each one is passed next to its value so the store
     * knows which field the value fills.
     */
    private static final int uidPropertyId = PhotoEntity_.uid.id;
    private static final int resIdPropertyId = PhotoEntity_.resId.id;
    private static final int namePropertyId = PhotoEntity_.name.id;
    private static final int heightPropertyId = PhotoEntity_.height.id;
    private static final int widthPropertyId = PhotoEntity_.width.id;
    private static final int fileSizePropertyId = PhotoEntity_.fileSize.id;
    private static final int filePathPropertyId = PhotoEntity_.filePath.id;
    private static final int shotTimestampPropertyId = PhotoEntity_.shotTimestamp.id;
    private static final int modifyTimestampPropertyId = PhotoEntity_.modifyTimestamp.id;
    private static final int locationPropertyId = PhotoEntity_.location.id;
    private static final int thumbnailPathPropertyId = PhotoEntity_.thumbnailPath.id;
    private static final int srcFilePathPropertyId = PhotoEntity_.srcFilePath.id;
    private static final int filterConfigPropertyId = PhotoEntity_.filterConfig.id;
    private static final int dateInfoPropertyId = PhotoEntity_.dateInfo.id;
    private static final int hasEditPropertyId = PhotoEntity_.hasEdit.id;
    private static final int copyFilePathPropertyId = PhotoEntity_.copyFilePath.id;
    private static final int copyThumbnailPathPropertyId = PhotoEntity_.copyThumbnailPath.id;
    private static final int transformPropertyId = PhotoEntity_.transform.id;
    private static final int longitudePropertyId = PhotoEntity_.longitude.id;
    private static final int latitudePropertyId = PhotoEntity_.latitude.id;
    private static final int altitudePropertyId = PhotoEntity_.altitude.id;
    private static final int countryPropertyId = PhotoEntity_.country.id;
    private static final int provincePropertyId = PhotoEntity_.province.id;
    private static final int cityPropertyId = PhotoEntity_.city.id;
    private static final int districtPropertyId = PhotoEntity_.district.id;
    private static final int streetPropertyId = PhotoEntity_.street.id;
    private static final int temperaturePropertyId = PhotoEntity_.temperature.id;
    private static final int pressurePropertyId = PhotoEntity_.pressure.id;
    private static final int humidityPropertyId = PhotoEntity_.humidity.id;
    private static final int windDirectionPropertyId = PhotoEntity_.wind_direction.id;
    private static final int windSpeedPropertyId = PhotoEntity_.wind_speed.id;
    private static final int weatherCodePropertyId = PhotoEntity_.weather_code.id;
    private static final int sensitivityPropertyId = PhotoEntity_.sensitivity.id;
    private static final int exposurePropertyId = PhotoEntity_.exposure.id;
    private static final int focusPropertyId = PhotoEntity_.focus.id;
    private static final int UUIDPropertyId = PhotoEntity_.UUID.id;
    private static final int albumIdPropertyId = PhotoEntity_.albumId.id;

    public PhotoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhotoEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhotoEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(PhotoEntity entity) {
        long pk;
        ToOne<AlbumEntity> album = entity.album;
        // An unstored album target is put first through an AlbumEntity cursor, so getTargetId
        // below refers to a stored album. The finally block closes that cursor even when the put
        // throws.
        if (album != null && album.internalRequiresPutTarget()) {
            Cursor<AlbumEntity> targetCursor = getRelationTargetCursor(AlbumEntity.class);
            try {
                album.internalPutTarget(targetCursor);
            }
            finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        // Each null string is paired with id 0, which leaves its slot empty so the field is not
        // written. The same pattern repeats for all sixteen strings.
        int nameOffset = name != null?namePropertyId:0;
        String filePath = entity.getFilePath();
        int filePathOffset = filePath != null?filePathPropertyId:0;
        String location = entity.getLocation();
        int locationOffset = location != null?locationPropertyId:0;
        String thumbnailPath = entity.getThumbnailPath();
        int thumbnailPathOffset = thumbnailPath != null?thumbnailPathPropertyId:0;
        // Flag 1 opens a multi-call put. The key is 0 because only the completing call uses it,
        // and the return value is ignored until then.
        collect400000(cursor, 0, 1, nameOffset, name, filePathOffset, filePath, locationOffset, location, thumbnailPathOffset, thumbnailPath);
        String srcFilePath = entity.getSrcFilePath();
        int srcFilePathOffset = srcFilePath != null?srcFilePathPropertyId:0;
        String filterConfig = entity.getFilterConfig();
        int filterConfigOffset = filterConfig != null?filterConfigPropertyId:0;
        String dateInfo = entity.getDateInfo();
        int dateInfoOffset = dateInfo != null?dateInfoPropertyId:0;
        String copyFilePath = entity.getCopyFilePath();
        int copyFilePathOffset = copyFilePath != null?copyFilePathPropertyId:0;
        // Flag 0 adds more fields to the put that is already open. The strings go in groups of
        // four because collect400000 takes exactly four.
        collect400000(cursor, 0, 0, srcFilePathOffset, srcFilePath, filterConfigOffset, filterConfig, dateInfoOffset, dateInfo, copyFilePathOffset, copyFilePath);
        String copyThumbnailPath = entity.getCopyThumbnailPath();
        int copyThumbnailPathOffset = copyThumbnailPath != null?copyThumbnailPathPropertyId:0;
        String transform = entity.getTransform();
        int transformOffset = transform != null?transformPropertyId:0;
        String country = entity.getCountry();
        int countryOffset = country != null?countryPropertyId:0;
        String province = entity.getProvince();
        int provinceOffset = province != null?provincePropertyId:0;
        collect400000(cursor, 0, 0, copyThumbnailPathOffset, copyThumbnailPath, transformOffset, transform, countryOffset, country, provinceOffset, province);
        String city = entity.getCity();
        int cityOffset = city != null?cityPropertyId:0;
        String district = entity.getDistrict();
        int districtOffset = district != null?districtPropertyId:0;
        String street = entity.getStreet();
        int streetOffset = street != null?streetPropertyId:0;
        String UUID = entity.getUUID();
        int UUIDOffset = UUID != null?UUIDPropertyId:0;
        collect400000(cursor, 0, 0, cityOffset, city, districtOffset, district, streetOffset, street, UUIDOffset, UUID);
        // Each collect313311 call has only one double slot, and this class has four doubles:
        // longitude, latitude, altitude and pressure. That is why the numbers are spread over four
        // calls. Here uid, resId and fileSize fill the long slots, height, width and hasEdit the
        // int slots, and longitude the double slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, uidPropertyId, entity.getUid(), resIdPropertyId, entity.getResId(), fileSizePropertyId, entity.getFileSize(), heightPropertyId, entity.getHeight(), widthPropertyId, entity.getWidth(), hasEditPropertyId, entity.getHasEdit(), 0, 0.0f, longitudePropertyId, entity.getLongitude());
        // albumId is written from the relation's target id together with the two timestamps. The
        // weather readings fill the int slots.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, shotTimestampPropertyId, entity.getShotTimestamp(), modifyTimestampPropertyId, entity.getModifyTimestamp(), albumIdPropertyId, entity.album.getTargetId(), temperaturePropertyId, entity.getTemperature(), humidityPropertyId, entity.getHumidity(), windDirectionPropertyId, entity.getWind_direction(), 0, 0.0f, latitudePropertyId, entity.getLatitude());
        // wind_speed, weather_code and sensitivity are ints passed in long slots, which Java
        // widens. exposure and focus take two of the three int slots.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, windSpeedPropertyId, entity.getWind_speed(), weatherCodePropertyId, entity.getWeather_code(), sensitivityPropertyId, entity.getSensitivity(), exposurePropertyId, entity.getExposure(), focusPropertyId, entity.getFocus(), 0, 0, 0, 0.0f, altitudePropertyId, entity.getAltitude());
        // Flag 2 completes the put with the entity's own id. An id of 0 asks the store for a new
        // one. Only pressure is left to send, because it is the fourth double.
        pk = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, pressurePropertyId, entity.getPressure());
        entity.setId(pk);
        // Sets the entity's __boxStore to this cursor's store, so relations on the entity can be
        // resolved after the put.
        this.attachBoxStore(entity);
        return pk;
    }

    private void attachBoxStore(PhotoEntity entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<PhotoEntity> {
        @Override
        public Cursor<PhotoEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PhotoEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
