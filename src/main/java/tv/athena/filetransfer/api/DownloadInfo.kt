/*
 * Holds one download request and flattens it into a Parcel; the Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package tv.athena.filetransfer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Description:download info
 */
data class DownloadInfo(
    var url: String,
    var filePath: String,
    var fileName: String,
    var isContinuing: Boolean? = false
) : Parcelable {
    /**
     * The three strings are always written non-null, so the !! reads succeed on a parcel produced
     * by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        // writeValue is used instead of writeBoolean because the flag is nullable, and readValue
        // gives back null for a stored null.
        parcel.writeValue(isContinuing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadInfo {
            return DownloadInfo(parcel)
        }

        override fun newArray(size: Int): Array<DownloadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
