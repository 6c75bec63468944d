/*
 * Parcelable snapshot of one location fix: type, coordinates, address parts, time, error fields,
 * and a list of nearby POIs. A parcel stores the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. getDisplayLocation turns the city and
 * coordinates into a short label.
 */
package com.obmevel.baseapi.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位
 */
@DontProguardClass
public class LocationCache implements Parcelable {
    /**
     * 定位类型
     */
    public int type;
    /**
     * 纬度
     */
    public double latitude = 0.0d;
    /**
     * 经度
     */
    public double longitude = 0.0d;
    // 定位地址
    public String addr = "";
    /**
     * 国家
     */
    public String country = "";
    /**
     * 省
     */
    public String province = "";
    /**
     * 市
     */
    public String city = "";
    /**
     * 区
     */
    public String district = "";
    /**
     * 街道
     */
    public String street = "";
    /**
     * 定位时间
     */
    public String timeStr = "";
    /**
     * 定位错误码
     */
    public int errorCode;
    /**
     * 定位错误信息
     */
    public int errormsg;
    /**
     * 最近的poi名称
     */
    public String latelyLocationCachePoisName = "";
    /**
     * poi信息
     */
    public List<LocationCachePoi> locationCachePoisList = new ArrayList<>();

    /**
     * 获取城市和经纬度
     */
    public String getDisplayLocation () {
        // Example: city "Beijing", latitude 39.9042, longitude 116.4074 gives "Beijing  E116.4°,
        // N39.9°", with two spaces because the format also starts with one.
        StringBuilder sb = new StringBuilder();
        // An empty or null city is left out, so an empty city with zero coordinates yields "".
        if (!TextUtils.isEmpty(city)) {
            sb.append(city).append(" ");
        }
        // A coordinate within 1e-7 of zero counts as unset, and both coordinates must pass for
        // them to be shown.
        if (Math.abs(latitude) > 0.0000001 && Math.abs(longitude) > 0.0000001) {
            // Locale.US keeps '.' as the decimal separator on every device locale, and %.1f rounds
            // to one decimal place.
            sb.append(String.format(Locale.US, " E%.1f°, N%.1f°",longitude, latitude));
        }
        return sb.toString();
    }

    /**
     * The read order must match writeToParcel field for field. Adding, removing or reordering a
     * field on one side only shifts every later value and corrupts the object.
     */
    protected LocationCache(Parcel in) {
        this.addr = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.type = in.readInt();
        this.timeStr = in.readString();
        this.errorCode = in.readInt();
        this.errormsg = in.readInt();
        this.latelyLocationCachePoisName = in.readString();
        // Reads the list written by writeTypedList, building each element through
        // LocationCachePoi.CREATOR.
        this.locationCachePoisList = in.createTypedArrayList(LocationCachePoi.CREATOR);
    }


    /**
     * Android uses this static field, which must be named CREATOR, to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<LocationCache> CREATOR = new Creator<LocationCache>() {
        @Override
        public LocationCache createFromParcel(Parcel source) {
            return new LocationCache(source);
        }

        @Override
        public LocationCache[] newArray(int size) {
            return new LocationCache[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(type);
        dest.writeString(timeStr);
        dest.writeInt(errorCode);
        dest.writeInt(errormsg);
        dest.writeString(latelyLocationCachePoisName);
        // Must remain the last write, matching the final createTypedArrayList read in the Parcel
        // constructor.
        dest.writeTypedList(locationCachePoisList);
    }

    @Override
    public String toString() {
        return "LocationCache{" +
                "addr='" + addr + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", type='" + type + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errormsg='" + errormsg + '\'' +
                ", latelyLocationCachePoisName='" + latelyLocationCachePoisName + '\'' +
                ", locationCachePoisList='" + locationCachePoisList + '\'' +
                '}';
    }

    /**
     * Keeps the field defaults: zero coordinates, empty strings and an empty POI list.
     */
    public LocationCache() {
    }
}
