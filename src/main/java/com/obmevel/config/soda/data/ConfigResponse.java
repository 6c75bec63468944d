/*
 * Holds one configuration answer: a result code, the bss code, version and mode, and three string
 * maps for configs, deletes and extra info. The setters and the copy constructor store fresh
 * HashMap copies and turn null into an empty map, while the getters hand out the held maps
 * themselves, so changes made through a getter reach this object. The Parcel form writes the
 * fields in a fixed order that the Parcel constructor reads back.
 */
package com.obmevel.config.soda.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of GET /configs/mob for one bss code (the JSON body read by Gson, and the form the
 * disk cache keeps as a Parcel). The maps are copied, so a copy made with the copy constructor can
 * be changed without touching the original.
 */
public class ConfigResponse implements Parcelable {

    private int result;
    private String bssCode;
    private long bssVersion;
    private String bssMode;
    /**
     * Initialised empty so a Parcel read has maps to fill and a newly constructed object never
     * yields a null map.
     */
    private Map<String, String> configs = new HashMap<>();
    private Map<String, String> deletes = new HashMap<>();
    private Map<String, String> extendInfo = new HashMap<>();

    public ConfigResponse() {
    }

    /**
     * The maps go through the setters, so the copy gets its own HashMaps: a key put into
     * copy.getConfigs() does not appear in other.getConfigs().
     */
    public ConfigResponse(ConfigResponse other) {
        this.result = other.result;
        this.bssCode = other.bssCode;
        this.bssVersion = other.bssVersion;
        this.bssMode = other.bssMode;
        setConfigs(other.configs);
        setDeletes(other.deletes);
        setExtendInfo(other.extendInfo);
    }

    protected ConfigResponse(Parcel in) {
        // Reads in exactly the order writeToParcel writes: int, string, long, string, then the
        // three maps; a change to one side must be mirrored in the other, or every later field is
        // misread.
        result = in.readInt();
        bssCode = in.readString();
        bssVersion = in.readLong();
        bssMode = in.readString();
        // The maps are filled in place, into the empty HashMaps set by the field initialisers.
        in.readMap(configs, String.class.getClassLoader());
        in.readMap(deletes, String.class.getClassLoader());
        in.readMap(extendInfo, String.class.getClassLoader());
    }

    public static final Creator<ConfigResponse> CREATOR = new Creator<ConfigResponse>() {
        @Override
        public ConfigResponse createFromParcel(Parcel in) {
            return new ConfigResponse(in);
        }

        @Override
        public ConfigResponse[] newArray(int size) {
            return new ConfigResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(bssCode);
        dest.writeLong(bssVersion);
        dest.writeString(bssMode);
        dest.writeMap(configs);
        dest.writeMap(deletes);
        dest.writeMap(extendInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getBssCode() {
        return bssCode;
    }

    public void setBssCode(String bssCode) {
        this.bssCode = bssCode;
    }

    public long getBssVersion() {
        return bssVersion;
    }

    public void setBssVersion(long bssVersion) {
        this.bssVersion = bssVersion;
    }

    public String getBssMode() {
        return bssMode;
    }

    public void setBssMode(String bssMode) {
        this.bssMode = bssMode;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        // Passing null leaves an empty map; passing a two-entry map stores a new map with the same
        // two entries, so later changes to the argument don't show here.
        this.configs = configs == null ? new HashMap<>() : new HashMap<>(configs);
    }

    public Map<String, String> getDeletes() {
        return deletes;
    }

    public void setDeletes(Map<String, String> deletes) {
        this.deletes = deletes == null ? new HashMap<>() : new HashMap<>(deletes);
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo == null ? new HashMap<>() : new HashMap<>(extendInfo);
    }

    @Override
    public String toString() {
        return "ConfigResponse{" + "result=" + result + ", bssCode='" + bssCode + '\'' + ", bssVersion=" + bssVersion
                + ", bssMode='" + bssMode + '\'' + ", configs=" + configs + ", deletes=" + deletes
                + ", extendInfo=" + extendInfo + '}';
    }
}
