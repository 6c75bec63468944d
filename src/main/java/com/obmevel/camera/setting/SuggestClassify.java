/*
 * A Parcelable first-level feedback category holding its second-level SuggestInfo list, message
 * tips and placeholder text. It can be built directly or rebuilt from a Parcel. Rebuilding depends
 * on the field order written by writeToParcel.
 */
package com.obmevel.camera.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SuggestClassify implements Parcelable {
    private String superClassify = "";//一级分类
    private ArrayList<SuggestInfo> mClassify = new ArrayList<SuggestInfo>();//二级分类
    private String messageTips = "";//留言描述
    private String placeholder = "";//占位提示

    public String getSuperClassify() {
        return superClassify;
    }

    public String getSuperMessageTips() { return messageTips;}

    public ArrayList<SuggestInfo> getmClassify() {
        return mClassify;
    }

    public String getPlaceholder() { return placeholder; }

    /**
     * The list is stored by reference, and getmClassify returns that same list, so changes made
     * through either are shared.
     */
    public SuggestClassify(String superClassify, String messageTips, ArrayList<SuggestInfo> mClassify,String placeholder) {
        super();
        this.superClassify = superClassify;
        this.mClassify = mClassify;
        this.messageTips = messageTips;
        this.placeholder = placeholder;
    }

    /**
     * Reads superClassify, the list, placeholder, then messageTips, in the order writeToParcel writes them.
     */
    public SuggestClassify(Parcel in) {
        // For a null parcel the object keeps its defaults: empty strings and an empty list.
        if (in != null) {
            superClassify = in.readString();
            // readTypedList fills the list created at field initialisation, using
            // SuggestInfo.CREATOR for each element.
            in.readTypedList(mClassify, SuggestInfo.CREATOR);
            placeholder = in.readString();
            messageTips = in.readString();
        }

    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three strings are written the same way, so swapping placeholder and messageTips
        // here, or in the reading constructor, raises no error and silently swaps their values.
        dest.writeString(superClassify);
        dest.writeTypedList(mClassify);
        dest.writeString(placeholder);
        dest.writeString(messageTips);
    }


}
