/*
 * Defines a per-user album record stored by ObjectBox, holding template layout, shooting speed and
 * a schedule made of cycle, day, hour and minute. It links to its videos and photos through
 * backlinks and to one filter config through a ToOne. The overridden equals and hashCode use only
 * the constructor columns, so relations and the store handle never affect equality.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * 功能 : 影集列表数据库
 */
@Entity
data class AlbumEntity @JvmOverloads constructor(
    @Id var id: Long = 0,
    var uid: Long = LoginUtils.getSdkLongValue(),
    var type:Int = 1 , // 类型
    var contentType: Int = 1, // 内容类型
    var cameraType:Int = -1, // 相机页面类型
    var name: String? = null, // 影集名称
    var aspectRatio: Int = 2, // 所选影集的比例值
    @Convert(converter = ObjectboxListStringConverter::class, dbType = String::class)
    var linesMatrix: ListStringJsonObj? = null, // 模板分割json值
    var orderList: String? = null, // 模板分割关键帧
    var shadowId:Long = -1, // 阴影配置的id,-1无
    var speedIndex:Int = 4 ,// 模拟拍摄速度
    var hdid: String? = "null", // 对应相册的ID
    var albumId: Long = 0,
    var albumName:String? = null, // 影集名称
    var cycle:String? = null , // 闹钟周期
    var dayOfMonth:Int = 1,
    var dayOfWeek:Int = 1,
    var hour:Int = 0, //0-23
    var minute:Int = 0,
    var UUID:String? = null
    ){
    // 关系字段由 ObjectBox 插件初始化
    @Backlink
    lateinit var videoList:ToMany<VideoEntity>

    /**
     * A backlink list is read from the relation each PhotoEntity keeps toward this album; no
     * column for it is stored on this album's row.
     */
    @Backlink
    lateinit var photoList:ToMany<PhotoEntity>

    object AlbumSentinelA
    object AlbumSentinelB
    object AlbumSentinelC

    /**
     * This is stored as the target's id, and it is left out of equals and hashCode, so two albums
     * that differ only in filter compare equal.
     */
    lateinit var filterConfig:ToOne<FilterConfigEntity>

    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Identity short-circuits first, then each column is compared in declaration order and the
     * first mismatch returns false. For example, two copies that differ only in id, 0 against 5,
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AlbumEntity) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (type != other.type) return false
        if (contentType != other.contentType) return false
        if (cameraType != other.cameraType) return false
        if (name != other.name) return false
        if (aspectRatio != other.aspectRatio) return false
        if (linesMatrix != other.linesMatrix) return false
        if (orderList != other.orderList) return false
        if (shadowId != other.shadowId) return false
        if (speedIndex != other.speedIndex) return false
        if (hdid != other.hdid) return false
        if (albumId != other.albumId) return false
        if (albumName != other.albumName) return false
        if (cycle != other.cycle) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (hour != other.hour) return false
        if (minute != other.minute) return false
        // A new constructor column needs a check here and a term in hashCode, or equal albums
        // could hash differently.
        if (UUID != other.UUID) return false
        return true
    }

    /**
     * This folds the same columns as equals, in the same order, with multiplier 31, and a null
     * adds 0. Tracing id 1 and uid 0: the result starts at 1, then becomes 31×1+0=31, then with
     * type 1 becomes 31×31+1=962.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + type
        result = 31 * result + contentType
        result = 31 * result + cameraType
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + aspectRatio
        result = 31 * result + (linesMatrix?.hashCode() ?: 0)
        result = 31 * result + (orderList?.hashCode() ?: 0)
        result = 31 * result + shadowId.hashCode()
        result = 31 * result + speedIndex
        result = 31 * result + (hdid?.hashCode() ?: 0)
        result = 31 * result + albumId.hashCode()
        result = 31 * result + (albumName?.hashCode() ?: 0)
        result = 31 * result + (cycle?.hashCode() ?: 0)
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfWeek
        result = 31 * result + hour
        result = 31 * result + minute
        result = 31 * result + (UUID?.hashCode() ?: 0)
        return result
    }
}
