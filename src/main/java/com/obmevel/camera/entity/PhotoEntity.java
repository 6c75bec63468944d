/*
 * Two paths build an instance. The no-argument constructor leaves the fields to be filled one by
 * one through the setters. The Parcel constructor reads back every column in the fixed order that
 * writeToParcel wrote them. The owner uid is taken from the login when the object is created, and
 * the parcel path then replaces it with the written value. Of the album relation, only the target
 * id crosses the parcel; the BoxStore link that the relation needs is not written.
 */
package com.obmevel.camera.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmevel.basesdk.login.LoginUtils;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

/**
 * A photo of the album: its files (picture, thumbnail, source and edit copies), when and where it was shot, the
 * weather then, and the album it belongs to (stored as albumId). Rows belong to the user signed in when the photo
 * is built. Parcelable, since screens pass it in an intent extra and PhotoItem writes it into its parcel (the album
 * is carried as its target id).
 */
@Entity
public class PhotoEntity implements Parcelable {
    /**
     * With ObjectBox, id 0 marks a photo that has not been put yet, and the store assigns the next
     * id when it stores it. A non-zero id makes put update that row.
     */
    @Id
    private long id;
    /**
     * The owner is fixed when the object is created, not when it is stored. A photo built under
     * one login and put under another keeps the first login's uid unless setUid changes it.
     */
    private long uid = LoginUtils.getSdkLongValue();
    private long resId;
    private String name;
    private int height;
    private int width;
    private long fileSize;
    /**
     * filePath, thumbnailPath, srcFilePath, copyFilePath and copyThumbnailPath are plain strings.
     * Nothing in this class checks that the files exist or keeps them in step with each other.
     */
    private String filePath;
    private long shotTimestamp;
    private long modifyTimestamp;
    private String location;
    private String thumbnailPath;
    private String srcFilePath;
    private String filterConfig;
    private String dateInfo;
    private int hasEdit;
    private String copyFilePath;
    private String copyThumbnailPath;
    private String transform;
    /**
     * The three coordinates and pressure are the only double columns. Each pairs with writeDouble
     * and readDouble, so switching one to an int call would shift every later field in the parcel.
     */
    private double longitude;
    private double latitude;
    private double altitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private int temperature;
    private double pressure;
    private int humidity;
    private int wind_direction;
    private int wind_speed;
    private int weather_code;
    private int sensitivity;
    private int exposure;
    private int focus;
    /**
     * Every String field, UUID included, may be null, because Parcel.writeString and readString
     * carry null through unchanged.
     */
    private String UUID;

    /** The album of this photo; its target id is the albumId column. */
    public ToOne<AlbumEntity> album = new ToOne<>(this, PhotoEntity_.album);

    /** Set by the store when the photo is put or read, so the album can be resolved. */
    transient BoxStore __boxStore;

    /**
     * This constructor leaves each column at 0, 0.0 or null, except uid, the album relation and
     * the transient store link. Callers fill in the rest with setters before the photo is put.
     */
    public PhotoEntity() {
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a PhotoEntity
     * from an intent extra or from PhotoItem's parcel. Renaming or removing it makes unparcelling
     * fail.
     */
    public static final Creator<PhotoEntity> CREATOR = new Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel in) {
            return new PhotoEntity(in);
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses for typed-array
            // reads.
            return new PhotoEntity[size];
        }
    };

    /** Reads the fields in the order writeToParcel writes them. */
    protected PhotoEntity(Parcel in) {
        // Parcel keeps no field names, so every read here must match writeToParcel position for
        // position. For example, dropping the resId read would make name consume the bytes of the
        // written resId, and every later field would come out wrong.
        id = in.readLong();
        // This replaces the uid the field initializer took from the current login, so the copy
        // keeps the original photo's owner.
        uid = in.readLong();
        resId = in.readLong();
        name = in.readString();
        height = in.readInt();
        width = in.readInt();
        fileSize = in.readLong();
        filePath = in.readString();
        shotTimestamp = in.readLong();
        modifyTimestamp = in.readLong();
        location = in.readString();
        thumbnailPath = in.readString();
        srcFilePath = in.readString();
        filterConfig = in.readString();
        dateInfo = in.readString();
        hasEdit = in.readInt();
        copyFilePath = in.readString();
        copyThumbnailPath = in.readString();
        transform = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        altitude = in.readDouble();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        temperature = in.readInt();
        pressure = in.readDouble();
        humidity = in.readInt();
        wind_direction = in.readInt();
        wind_speed = in.readInt();
        weather_code = in.readInt();
        sensitivity = in.readInt();
        exposure = in.readInt();
        focus = in.readInt();
        UUID = in.readString();
        // This only sets the relation's id. __boxStore stays null on this copy, so no album object
        // is attached to it.
        album.setTargetId(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, ending with the album's target id. A new field
        // must be added here and in the Parcel constructor at the same position.
        dest.writeLong(id);
        dest.writeLong(uid);
        dest.writeLong(resId);
        dest.writeString(name);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeLong(fileSize);
        dest.writeString(filePath);
        dest.writeLong(shotTimestamp);
        dest.writeLong(modifyTimestamp);
        dest.writeString(location);
        dest.writeString(thumbnailPath);
        dest.writeString(srcFilePath);
        dest.writeString(filterConfig);
        dest.writeString(dateInfo);
        dest.writeInt(hasEdit);
        dest.writeString(copyFilePath);
        dest.writeString(copyThumbnailPath);
        dest.writeString(transform);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(altitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeInt(temperature);
        dest.writeDouble(pressure);
        dest.writeInt(humidity);
        dest.writeInt(wind_direction);
        dest.writeInt(wind_speed);
        dest.writeInt(weather_code);
        dest.writeInt(sensitivity);
        dest.writeInt(exposure);
        dest.writeInt(focus);
        dest.writeString(UUID);
        // getTargetId is 0 when no album is set, and the reading side then sets target id 0 on its
        // copy.
        dest.writeLong(album.getTargetId());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors; the photo's files travel as path strings
        // only.
        return 0;
    }

    /**
     * The id stays 0 until the photo has been put in the store.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    /**
     * This overrides the owner taken from the login at construction. Like every setter here, it
     * changes only this object until the photo is put again.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Only the stored path string changes; the file on disk is neither moved nor checked.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getShotTimestamp() {
        return shotTimestamp;
    }

    public void setShotTimestamp(long shotTimestamp) {
        this.shotTimestamp = shotTimestamp;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getSrcFilePath() {
        return srcFilePath;
    }

    public void setSrcFilePath(String srcFilePath) {
        this.srcFilePath = srcFilePath;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterConfig(String filterConfig) {
        this.filterConfig = filterConfig;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public int getHasEdit() {
        return hasEdit;
    }

    public void setHasEdit(int hasEdit) {
        this.hasEdit = hasEdit;
    }

    public String getCopyFilePath() {
        return copyFilePath;
    }

    public void setCopyFilePath(String copyFilePath) {
        this.copyFilePath = copyFilePath;
    }

    public String getCopyThumbnailPath() {
        return copyThumbnailPath;
    }

    public void setCopyThumbnailPath(String copyThumbnailPath) {
        this.copyThumbnailPath = copyThumbnailPath;
    }

    public String getTransform() {
        return transform;
    }

    public void setTransform(String transform) {
        this.transform = transform;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(int wind_direction) {
        this.wind_direction = wind_direction;
    }

    public int getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(int wind_speed) {
        this.wind_speed = wind_speed;
    }

    public int getWeather_code() {
        return weather_code;
    }

    public void setWeather_code(int weather_code) {
        this.weather_code = weather_code;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Returns the relation object itself, not a copy, so calling setTarget or setTargetId on it
     * changes this photo's albumId. That change is stored only when the photo is put again.
     */
    public ToOne<AlbumEntity> getAlbum() {
        return album;
    }
}
