/*
 * Describes one file part of a multipart upload: a required file value plus an optional file name,
 * content type and part name, all carried through a Parcel as four strings in a fixed order.
 */
package tv.athena.filetransfer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Description:文件multipart数据
 */
data class Multipart(
    val mFile: String,
    var mFileName: String? = null, // 文件名
    var mContentType: String? = null,
    var mName: String? = null,
) : Parcelable {
    /**
     * Only mFile is forced non-null; the three optional fields may come back null, just as
     * writeToParcel stored them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mFile)
        parcel.writeString(mFileName)
        parcel.writeString(mContentType)
        parcel.writeString(mName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Multipart> {
        override fun createFromParcel(parcel: Parcel): Multipart {
            return Multipart(parcel)
        }

        override fun newArray(size: Int): Array<Multipart?> {
            return arrayOfNulls(size)
        }
    }
}
