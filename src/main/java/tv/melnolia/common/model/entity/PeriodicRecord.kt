/*
 * Record stored in Room's periodic_record table and read from JSON through Moshi names. The show
 * is embedded as show_-prefixed columns. The channel is not persisted and must be assigned after
 * loading before isLocked can report true.
 */
package tv.melnolia.common.model.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import tv.melnolia.android.presentation.adapter.getGenreCountry
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "periodic_record")
data class PeriodicRecord(
    @PrimaryKey val id: Long = -1,
    @Json(name = "id_subscriber")
    val idSubscriber: Long? = null,
    @Json(name = "id_show")
    val showId: Long = -1,
    @Json(name = "id_device")
    val deviceId: Long = -1,
    @Json(name = "id_channel")
    val channelId: Long = -1,
    @Json(name = "id_epg")
    val epgId: Long = -1,
    val name: String? = null,
    @Json(name = "minimal_timestamp")
    val minimalTimestamp: Long = -1,
    @Json(name = "timestamp_created")
    val createdAtTimestamp: Long = -1,
    @Embedded(prefix = "show_") var show: Show? = null
) : BaseObservable(), ComparableModel<PeriodicRecord> {

    /**
     * This is declared outside the constructor, so it is not part of equals, hashCode or copy, and
     * contentSameAs ignores it.
     */
    @Ignore var channel: Channel? = null

    /**
     * This is false while channel is unset or its locked flag is false.
     */
    val isLocked: Boolean
        get() = channel?.locked ?: false

    /**
     * Two records count as the same item only when both id and showId match, even if other fields
     * differ.
     */
    override fun sameAs(other: PeriodicRecord): Boolean =
        id == other.id && showId == other.showId

    override fun contentSameAs(other: PeriodicRecord): Boolean =
        this == other

    @get:Bindable
    val subtitle: String
        get() = show?.getGenreCountry().orEmpty()
}
