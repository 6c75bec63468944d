/*
 * A page module made of a name, the inherited id and templateId, and an ordered list of
 * LiveItemInfo entries, all parcelable. writeToParcel writes the module fields and then the list,
 * with each item going through LiveItemInfo.writeToParcel. The Parcel constructor reads everything
 * back in the same order, using each type's CREATOR. Equality rests on the name and the list, and
 * list equality in turn applies BaseLiveItemInfo.equals to each item.
 */
package com.obmevel.basesdk.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> description:  首页推荐接口
 */

public class HomePageInfo extends HomeBaseInfo {

    public String moduleName;

    public List<LiveItemInfo> dataList = new ArrayList();

    public HomePageInfo(Parcel in) {
        // dataList is already non-null here, which matters because readTypedList fills an existing
        // list rather than creating one.
        this();
        id = in.readInt();
        moduleName = in.readString();
        templateId = in.readInt();
        in.readTypedList(dataList, LiveItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(moduleName);
        dest.writeInt(templateId);
        dest.writeTypedList(dataList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HomePageInfo() {
    }

    /**
     * id and templateId are ignored; a null moduleName equals only another null moduleName.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof HomePageInfo)) return false;

        HomePageInfo comObj = (HomePageInfo) obj;

        // Items compare only by sid, ssid and liveId. Two modules with the same ids in the same
        // order are therefore equal even if their titles or urls differ.
        if (!this.dataList.equals(comObj.dataList)) {
            return false;
        }
        if (this.moduleName == null ? comObj.moduleName != null : !this.moduleName.equals(comObj.moduleName)) {
            return false;

        }

        return true;
    }

    @Override
    public int hashCode() {
        long result = 0;

        // A null moduleName hashes as 0; the long accumulator is truncated back to int.
        result = (this.moduleName == null ? 0 : this.moduleName.hashCode()) * 31 + this.dataList.hashCode();

        // For example, a null moduleName with an empty dataList hashes to 0*31 + 1 = 1, because an
        // empty ArrayList hashes to 1.
        return (int) result;
    }


    public static class LiveItemInfo extends BaseLiveItemInfo {
        public long id;
        public String actionUrl;
        public int displayPosition;

        public String code;

        /**
         * Base fields are read first, then id, actionUrl, code and displayPosition, mirroring
         * writeToParcel below; code precedes displayPosition in both.
         */
        LiveItemInfo(Parcel in) {
            super(in);
            id = in.readLong();
            actionUrl = in.readString();
            code = in.readString();
            displayPosition = in.readInt();
        }

        public LiveItemInfo() {
        }


        public static final Creator<LiveItemInfo> CREATOR = new Creator<LiveItemInfo>() {
            @Override
            public LiveItemInfo createFromParcel(Parcel in) {
                return new LiveItemInfo(in);
            }

            @Override
            public LiveItemInfo[] newArray(int size) {
                return new LiveItemInfo[size];
            }
        };

        /**
         * True only when liveType is exactly 1.
         */
        public boolean isVideo() {
            return liveType == 1;
        }


        @Override
        public String toString() {
            // Prints only liveName and code.
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append("liveName = " + liveName);
            sb.append(" ]");

            sb.append("code:" + code);

            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(id);
            dest.writeString(actionUrl);
            dest.writeString(code);
            dest.writeInt(displayPosition);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static final Creator<HomePageInfo> CREATOR = new Creator<HomePageInfo>() {

        @Override
        public HomePageInfo[] newArray(int size) {
            return new HomePageInfo[size];
        }

        @Override
        public HomePageInfo createFromParcel(Parcel source) {
            return new HomePageInfo(source);
        }
    };

    @Override
    public String toString() {
        return "HomePageInfo{" +
                "moduleName='" + moduleName + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}
