/*
 * Carries the user identity of a statistic: a numeric uid plus the sGuid and sBoxUA strings. Gson
 * maps them, and a Parcel carries them as a long followed by two strings.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

  public class TVideoInfoUserInfo implements Parcelable {

      @SerializedName("uid")
      public long uid;

      @SerializedName("sGuid")
      public String sGuid;

      @SerializedName("sBoxUA")
      public String sBoxUA;

      /**
       * The strings start empty rather than null, so Gson includes both keys in the JSON. uid
       * starts at 0.
       */
      public TVideoInfoUserInfo(){
          sGuid = "";
          sBoxUA = "";
      }


      /**
       * Reads uid, sGuid and sBoxUA in the order writeToParcel writes them. A string written as
       * null reads back as null.
       */
      public TVideoInfoUserInfo(Parcel in) {
          this.uid = in.readLong();
          this.sGuid = in.readString();
          this.sBoxUA = in.readString();
      }

      public static final Creator<TVideoInfoUserInfo> CREATOR = new Creator<TVideoInfoUserInfo>() {
          @Override
          public TVideoInfoUserInfo createFromParcel(Parcel source) {
              return new TVideoInfoUserInfo(source);
          }

          @Override
          public TVideoInfoUserInfo[] newArray(int size) {
              return new TVideoInfoUserInfo[size];
          }
      };

      @Override
      public int describeContents() {
          return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.uid);
            dest.writeString(this.sGuid);
            dest.writeString(this.sBoxUA);
      }
  }
