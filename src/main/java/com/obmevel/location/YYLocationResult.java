/*
 * Shape of the reverse-geocoding response: a rescode, a location string, the user's own address
 * and a list of nearby addresses. getLocationCache converts it into a LocationCache stamped with
 * type 666.
 */
package com.obmevel.location;

import com.obmevel.baseapi.location.LocationCache;
import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class YYLocationResult {

    @DontProguardClass
    public static class Address {
        String country;
        String province;
        String city;
        String district;
        String street;
        String direction; //相对位置的方向
        String distance;
    }

    String mylocation;
    int rescode;
    Address address; //当前用户的定位结果
    List<Address> poi; //当前用户的周边位置结果

    //处理定位结果
    LocationCache getLocationCache() {
        // Uses the first nearby entry when address is missing, and returns null when neither
        // exists. Only the five region fields are copied; direction, distance, mylocation and
        // rescode are dropped.
        final Address address = (this.address != null ? this.address : (poi == null || poi.isEmpty() ? null : poi.get(0)));
        if (address == null) {
           return null;
        }
        LocationCache cacheObj = new LocationCache();
        cacheObj.country = address.country;
        cacheObj.street = address.street;
        cacheObj.city = address.city;
        cacheObj.province = address.province;
        cacheObj.district = address.district;
        // 记录是服务端定位返回的, 都加666
        cacheObj.type = 666;
        return cacheObj;
    }

}
