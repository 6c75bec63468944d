/*
 * Parcelable group of SuggestInfo items under a top-level classify string, with a tip message and
 * a placeholder. The Parcel constructor reads back by position, so it must keep the same field
 * order as writeToParcel. CREATOR rebuilds instances from that stream.
 */
package com.obmevel.baseapi.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcel order is superClassify, the list, placeholder, then messageTips.
 */
public class SuggestClassify implements Parcelable{

    private String superClassify = "";


    /**
     * getmClassify returns this list itself, so a caller that changes the list changes this
     * object. The four-argument constructor stores the caller's list as given.
     */
    private ArrayList<SuggestInfo> mClassify = new ArrayList<>();

    private String messageTips = "";

    private String placeholder = "";


    public static final Creator<SuggestClassify> CREATOR = new Creator<SuggestClassify>() {

        @Override
        public SuggestClassify createFromParcel(Parcel in) {
            return new SuggestClassify(in);
        }

        @Override
        public SuggestClassify[] newArray(int size) {
            return new SuggestClassify[size];
        }
    };

    public SuggestClassify(Parcel in){
        // For a null Parcel the initializers stay in place: empty strings and an empty list.
        if(in == null){return;}
        superClassify = in.readString();
        in.readTypedList(mClassify,SuggestInfo.CREATOR);
        placeholder = in.readString();
        messageTips = in.readString();
    }


    public SuggestClassify(String superClassify,String messageTips,ArrayList<SuggestInfo> mClassify,String placeholder){
        this.superClassify = superClassify;
        this.mClassify = mClassify;
        this.messageTips = messageTips;
        this.placeholder = placeholder;
    }

    public String getSuperClassify() {
        return superClassify;
    }

    public String getSuperMessageTips() {
        return messageTips;
    }

    public ArrayList<SuggestInfo> getmClassify() {
        return mClassify;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(superClassify);
        dest.writeTypedList(mClassify);
        dest.writeString(placeholder);
        dest.writeString(messageTips);
    }

}
