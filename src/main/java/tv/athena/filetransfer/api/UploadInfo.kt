/*
 * Bundles an upload request (url, file parts, optional params and headers) for a Parcel; the
 * constructor reads the fields in the order writeToParcel writes them.
 */
package tv.athena.filetransfer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: upload info
 */
data class UploadInfo(
    var url: String,
    var multipart: ArrayList<Multipart>,
    var params: HashMap<String, String>? = null,
    var header: HashMap<String, String>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<Multipart>().apply {
            // readList fills the fresh list in place, using Multipart's class loader so each
            // element is rebuilt through Multipart.CREATOR.
            parcel.readList(this, Multipart::class.java.classLoader)
        },
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>,
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeList(multipart)
        parcel.writeMap(params)
        parcel.writeMap(header)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadInfo> {
        override fun createFromParcel(parcel: Parcel): UploadInfo {
            return UploadInfo(parcel)
        }

        override fun newArray(size: Int): Array<UploadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
