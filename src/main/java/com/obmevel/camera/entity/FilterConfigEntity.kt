/*
 * Stores beauty, shadow and filter settings as an ObjectBox entity linked to one AlbumEntity, and
 * lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same six fields in the same order. CREATOR is what Android calls to
 * rebuild the object from a parcel.
 */
package com.obmevel.camera.entity

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class FilterConfigEntity @JvmOverloads constructor(
        @Id
        var id: Long = 0,
        var beauty: Int = 64,//美颜程度
        var filter: String? = null,//滤镜本地路径
        var shadowValue: Int = 30,//阴影程度
        var filterId: String? = null,//滤镜id
        var openShadow: Int = 0

) : Parcelable {
    /**
     * Link to the owning album. It is not written to the parcel, so it does not travel with a
     * parceled copy.
     */
    lateinit var album: ToOne<AlbumEntity>

    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Fields must be read in the same order writeToParcel writes them; album is not in the
     * parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(beauty)
        parcel.writeString(filter)
        parcel.writeInt(shadowValue)
        parcel.writeString(filterId)
        parcel.writeInt(openShadow)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterConfigEntity> {
        override fun createFromParcel(parcel: Parcel): FilterConfigEntity {
            return FilterConfigEntity(parcel)
        }

        override fun newArray(size: Int): Array<FilterConfigEntity?> {
            return arrayOfNulls(size)
        }
    }
}
