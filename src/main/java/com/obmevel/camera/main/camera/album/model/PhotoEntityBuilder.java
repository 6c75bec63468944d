/*
 * Fluent builder that fills one PhotoEntity through its setters. Each with-method sets one field
 * or a group and returns the builder for chaining; build hands back that same entity.
 */
package com.obmevel.camera.main.camera.album.model;

import com.obmevel.camera.entity.PhotoEntity;

public class PhotoEntityBuilder {

    /**
     * Created once per builder and never copied, so with-calls made after build still change the
     * returned entity, and calling build twice yields the same object.
     */
    private PhotoEntity entity = new PhotoEntity();

    public PhotoEntityBuilder() {

    }

    public PhotoEntityBuilder withName(String name) {
        entity.setName(name);

        return this;
    }

    public PhotoEntityBuilder withThumbnailPath(String path) {
        entity.setThumbnailPath(path);

        return this;
    }

    public PhotoEntityBuilder withFilePath(String path) {
        entity.setFilePath(path);

        return this;
    }

    public PhotoEntityBuilder withSrcFilePath(String path) {
        entity.setSrcFilePath(path);

        return this;
    }

    public PhotoEntityBuilder withFilterConfig(String config) {
        entity.setFilterConfig(config);

        return this;
    }

    public PhotoEntityBuilder withFileSize(long fileSize) {
        entity.setFileSize(fileSize);

        return this;
    }

    public PhotoEntityBuilder withShotTime(long shotTime) {
        entity.setShotTimestamp(shotTime);

        return this;
    }

    public PhotoEntityBuilder withDateInfo(String dateInfo) {
        entity.setDateInfo(dateInfo);

        return this;
    }

    /**
     * Sets all nine location fields at once: six strings, with dist going to district, then
     * longitude, latitude and altitude as doubles.
     */
    public PhotoEntityBuilder withLocation(String location, String country, String province, String city, String dist, String street, double longitude, double latitude, double altitude) {
        entity.setLocation(location);
        entity.setCountry(country);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setDistrict(dist);
        entity.setStreet(street);
        entity.setLongitude(longitude);
        entity.setLatitude(latitude);
        entity.setAltitude(altitude);

        return this;
    }

    /**
     * Sets six weather fields; direction, speed and code go to wind_direction, wind_speed and
     * weather_code, and pressure is the only double.
     */
    public PhotoEntityBuilder withWeather(int temperature, double pressure, int humidity, int direction, int speed, int code) {
        entity.setTemperature(temperature);
        entity.setPressure(pressure);
        entity.setHumidity(humidity);
        entity.setWind_direction(direction);
        entity.setWind_speed(speed);
        entity.setWeather_code(code);

        return this;
    }

    public PhotoEntity build() {
        return entity;
    }
}
