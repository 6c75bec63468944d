/*
 * Parcelable parameters for a record entrance: material id, type and topic, resource type, source,
 * music id, operation stage and record time mode, plus string constants naming these keys.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.obmevel.baseapi.record.entrance;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class RecordGameParam implements Parcelable {
    public int materialId;

    public String topic;

    public String materialType;

    public int resourceType;

    public String from;


    public int musicId;

    /**
     * Key and value constants only; no method here reads them, and RECORD_MODE_20S and
     * RECORD_MODE_50S are 0 and 1.
     */
    public static final String OP = "op";
    public static final String MATERIAL_TYPE = "materialType";
    public static final String MATERIAL_TYPE_EXPRESSION = "expression";
    public static final String MATERIAL_TYPE_DECAL = "decal";
    public static final String MATERIAL_TYPE_FILTER = "filter";
    public static final String MATERIAL_TYPE_EFFECT = "effect";

    public static final String RECORD_MODE = "recordMode";
    public static final int RECORD_MODE_20S = 0;
    public static final int RECORD_MODE_50S = 1;

	public static final String RESOURCE_TYPE = "resourceType";

	public static final String TOPIC = "topic";

    public static final String MUSIC_ID = "musicId";

    public static final String MATERIAL_ID = "materialId";


    //支持操作的进度
    public int operate = OPERATE_LOADING;
    public static final int OPERATE_LOADING = 1;
    public static final int OPERATE_SHOW_COMPONENT = 2;

    //视频录制时长模式
    public int recordTimeMode = -1;

    /**
     * Leaves ints at 0 and strings null, operate at OPERATE_LOADING (1) and recordTimeMode at -1,
     * which matches neither record mode constant.
     */
    public RecordGameParam(){

    }

    /**
     * Reads in exactly the order writeToParcel writes, topic first and then materialId;
     * recordTimeMode is not in the parcel, so a rebuilt copy holds -1.
     */
    protected RecordGameParam(Parcel in) {
        topic = in.readString();
        materialId = in.readInt();
        materialType = in.readString();
        resourceType = in.readInt();
        from = in.readString();
        musicId = in.readInt();
        operate = in.readInt();
    }


    public static final Creator<RecordGameParam> CREATOR = new Creator<RecordGameParam>() {
        @Override
        public RecordGameParam createFromParcel(Parcel in) {
            return new RecordGameParam(in);
        }

        @Override
        public RecordGameParam[] newArray(int size) {
            return new RecordGameParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing, adding or reordering a write here needs the same change in the Parcel constructor,
     * or every later field is read misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeInt(materialId);
        dest.writeString(materialType);
        dest.writeInt(resourceType);
        dest.writeString(from);
        dest.writeInt(musicId);
        dest.writeInt(operate);
    }
}
