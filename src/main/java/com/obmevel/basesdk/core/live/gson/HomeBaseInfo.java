/*
 * Abstract Parcelable base carrying id and templateId; subclasses parcel these fields themselves.
 */
package com.obmevel.basesdk.core.live.gson;

import android.os.Parcelable;

public abstract class HomeBaseInfo implements Parcelable {
    public int id;
    public int templateId;
}
