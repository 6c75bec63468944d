/*
 * Converts between the camera's PhotoEntity and a flat photo record exchanged with Flutter as
 * JSON. copyFromPhotoEntity builds the outgoing record for collectAllData, and toPhotoEntity
 * rebuilds an entity from a record that importPhoto parsed. The two are not exact inverses: file
 * paths, exif and album links travel only one way. Weather readings are carried as strings and
 * parsed back into numbers, while location fields are copied as they are.
 */
package com.yy.flutter.plugins.cloud;

import com.obmevel.camera.entity.PhotoEntity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class YOYICloudPhotoData {
    public String uuid;
    public long createTime;
    public long updateTime;
    /**
     * Outgoing records hold the local file path here, but importPhoto reads this field as Base64
     * image data and writes it to a new file.
     */
    public String productUrl;
    public String imageBase64;
    /**
     * Set by collectAllData from the album's aspect ratio: 0 when the ratio is 2, otherwise 1.
     */
    public int    albumCropRect;
    /**
     * Filled by collectAllData with the owning album's UUID; importPhoto skips records whose list
     * is empty.
     */
    public List<String> albumUUIDs = new ArrayList<>();
    /**
     * Nested objects are created up front so copyFromPhotoEntity can fill their fields directly.
     */
    public YOYICloudPhotoWeather weatherInfo = new YOYICloudPhotoWeather();
    public YOYICloudPhotoLocation location = new YOYICloudPhotoLocation();
    public YOYICloudPhotoExif     exif = new YOYICloudPhotoExif();

    public static YOYICloudPhotoData copyFromPhotoEntity(PhotoEntity photoEntity) {
        YOYICloudPhotoData photoData = new YOYICloudPhotoData();
        photoData.uuid = photoEntity.getUUID();
        // Integer division drops the last three digits: 12345 becomes 12 here, and toPhotoEntity
        // turns it back into 12000.
        photoData.createTime = photoEntity.getShotTimestamp()/1000;
        photoData.updateTime = photoEntity.getModifyTimestamp()/1000;
        photoData.productUrl = photoEntity.getFilePath();

        // Only these six weather fields are filled; the Fahrenheit, description, visibility and
        // update-time fields stay null.
        photoData.weatherInfo.temperatureCentigrade = String.valueOf(photoEntity.getTemperature());
        photoData.weatherInfo.pressure = String.valueOf(photoEntity.getPressure());
        photoData.weatherInfo.humidity = String.valueOf(photoEntity.getHumidity());
        photoData.weatherInfo.windSpeed = String.valueOf(photoEntity.getWind_speed());
        photoData.weatherInfo.windDirection = String.valueOf(photoEntity.getWind_direction());
        photoData.weatherInfo.meteorologicalCode = String.valueOf(photoEntity.getWeather_code());

        photoData.location.latitude = photoEntity.getLatitude();
        photoData.location.longitude = photoEntity.getLongitude();
        photoData.location.altitude = photoEntity.getAltitude();
        photoData.location.country = photoEntity.getCountry();
        photoData.location.province=photoEntity.getProvince();
        photoData.location.city = photoEntity.getCity();
        // The entity's district is carried under the name area.
        photoData.location.area = photoEntity.getDistrict();
        photoData.location.street = photoEntity.getStreet();

        // Exif holds fixed text plus the app version name, and toPhotoEntity never reads it back.
        photoData.exif.imageDescription="yoyi android";
        photoData.exif.model = "app";
        photoData.exif.software = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        return photoData;
    }

    /**
     * Builds an entity without file paths or album links; importPhoto sets the paths and attaches
     * it to albums afterwards.
     */
    public static PhotoEntity toPhotoEntity(YOYICloudPhotoData photoData) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setUUID(photoData.uuid);
        photoEntity.setShotTimestamp(photoData.createTime*1000);
        photoEntity.setModifyTimestamp(photoData.updateTime*1000);

        // Pressure is parsed as a double and the other weather strings as integers, reversing the
        // String.valueOf calls made on export.
        photoEntity.setTemperature(StringUtils.safeParseInt(photoData.weatherInfo.temperatureCentigrade));
        photoEntity.setPressure(StringUtils.safeParseDouble(photoData.weatherInfo.pressure));
        photoEntity.setHumidity(StringUtils.safeParseInt(photoData.weatherInfo.humidity));
        photoEntity.setWind_speed(StringUtils.safeParseInt(photoData.weatherInfo.windSpeed));
        photoEntity.setWind_direction(StringUtils.safeParseInt(photoData.weatherInfo.windDirection));
        photoEntity.setWeather_code(StringUtils.safeParseInt(photoData.weatherInfo.meteorologicalCode));

        photoEntity.setLatitude(photoData.location.latitude);
        photoEntity.setLongitude(photoData.location.longitude);
        photoEntity.setAltitude(photoData.location.altitude);
        photoEntity.setCountry(photoData.location.country);
        photoEntity.setProvince(photoData.location.province);
        photoEntity.setCity(photoData.location.city);
        photoEntity.setDistrict(photoData.location.area);
        photoEntity.setStreet(photoData.location.street);

        return photoEntity;
    }


    @DontProguardClass
    public static class YOYICloudPhotoWeather {
        public String temperatureFahrenheit;//华氏温度
        public String temperatureCentigrade;//摄氏温度
        public String meteorological;//天气
        public String meteorologicalCode;//天气代码
        public String weaterUpdateTime;//天气更新时间
        public String pressure;//大气压
        public String humidity;//湿度
        public String visibility;//能见度
        public String windDirection;//风向
        public String windSpeed;//风速
    }

    @DontProguardClass
    public static class YOYICloudPhotoLocation {
        public String name;
        public String country;
        public String countryCode;
        public String city;
        public String province;
        public String street;
        public String area;
        public double latitude;
        public double longitude;
        public double altitude;
    }

    @DontProguardClass
    public static class YOYICloudPhotoExif {
        public String software;
        public String imageDescription;
        public String model;
    }
}
