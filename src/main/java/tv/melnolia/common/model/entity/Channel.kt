package tv.melnolia.common.model.entity

import androidx.databinding.BaseObservable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import tv.melnolia.common.model.base.ComparableModel

/**
 * A TV or radio channel as delivered by getSources. catchup_length is the archive depth in hours
 * (isCatchup switches the archive on), content_sources hold the stream URLs per protocol and order
 * is the server's protocol preference, best first. channel_order is the 1-based position in the
 * server list; radio is set by the sync from the channel groups. The columns other than _id, id_epg,
 * type and subscription_type are nullable, as ChannelDao reads channels with those four alone.
 */
@Entity
@TypeConverters(Channel.Converters::class)
data class Channel(
    @PrimaryKey @ColumnInfo(name = "_id") var id: Long = -1,
    var name: String? = null,
    var id_epg: Long? = null,
    var type: String? = null,
    var subscription_type: String? = null,
    var catchup_length: Int? = null,
    var isCatchup: Boolean? = null,
    var content_sources: List<ApiContentSource>? = null,
    var parental_lock: ParentalLock? = null,
    var order: List<ApiChannelProtocol>? = null,
    var channel_order: Int? = null,
    var radio: Boolean? = null
) : BaseObservable(), ComparableModel<Channel> {

    // Local state, neither stored nor sent: filled by the repositories and the screens.
    @Transient var logoUrl: String = ""
    @Transient var currentEpg: Epg? = null
    @Transient var groupChannel: GroupChannel? = null
    /** 0-based position in the list the channel is shown in. */
    @Transient var position: Int = 0
    /**
     * Only grows; streamUrl wraps it with modulo, so it never has to be reset.
     */
    @Transient private var streamIndex: Int = 0

    /**
     * Parental lock in force right now; a channel without a lock or with the lock switched off is
     * never locked.
     */
    val locked: Boolean
        get() = parental_lock.locks(System.currentTimeMillis())

    /**
     * Not a column; derived from radio, where null counts as not radio.
     */
    @get:Ignore
    val isRadio: Boolean
        get() = radio == true

    /**
     * 1-based for display, e.g. position 0 shows as "1".
     */
    val positionString: String
        get() = (position + 1).toString()

    /**
     * Every stream URL of the channel: sources of the protocols listed in order come first, in
     * that order (higher weight first within a protocol), sources of unlisted protocols last.
     */
    private val streamUrls: List<String>
        get() {
            // E.g. order [3, 1] with sources of protocols 1, 3 and 5 gives the 3 sources first,
            // then 1, then 5.
            val protocols = order.orEmpty().map { it.id_protocol }
            return content_sources.orEmpty()
                .sortedWith(compareBy<ApiContentSource> {
                    // A protocol missing from order sorts after every listed one.
                    protocols.indexOf(it.id_protocol).let { index -> if (index < 0) Int.MAX_VALUE else index }
                }.thenByDescending { it.weight })
                .flatMap { it.getStreamUrls() }
        }

    /**
     * The URL to play; empty when the channel has no source. After nextStreamUrl it is the next
     * one, wrapping round to the best one after the last.
     */
    val streamUrl: String
        get() = streamUrls.let { if (it.isEmpty()) "" else it[streamIndex % it.size] }

    /**
     * Moves on to the next stream URL, e.g. after the current one failed to play.
     */
    fun nextStreamUrl(): String {
        streamIndex++
        return streamUrl
    }

    /**
     * Only the id decides identity, so a renamed channel is still the same entry.
     */
    override fun sameAs(other: Channel): Boolean = id == other.id

    /**
     * Data class equality covers the constructor properties only. A change in logoUrl, currentEpg
     * or position alone is not seen as a content change.
     */
    override fun contentSameAs(other: Channel): Boolean = this == other

    /**
     * The placeholder carries the id alone: no name, no sources (streamUrl is empty), no lock.
     */
    companion object {
        /**
         * Stands in for the channel of a recording whose channel is no longer in the channel list.
         */
        fun getRecordedPlaceholder(idChannel: Long): Channel = Channel(id = idChannel)
    }

    /**
     * Stores the structured columns (lock, sources, protocol order) as JSON text.
     */
    class Converters {
        /**
         * Each Converters instance builds its own Moshi. KotlinJsonAdapterFactory makes it honour
         * Kotlin defaults and nullability.
         */
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        private val lockAdapter = moshi.adapter(ParentalLock::class.java)
        private val sourcesAdapter = moshi.adapter<List<ApiContentSource>>(
            Types.newParameterizedType(List::class.java, ApiContentSource::class.java)
        )
        private val protocolsAdapter = moshi.adapter<List<ApiChannelProtocol>>(
            Types.newParameterizedType(List::class.java, ApiChannelProtocol::class.java)
        )

        @TypeConverter
        fun fromParentalLock(value: ParentalLock?): String? = value?.let { lockAdapter.toJson(it) }

        @TypeConverter
        fun toParentalLock(value: String?): ParentalLock? = value?.let { lockAdapter.fromJson(it) }

        @TypeConverter
        fun fromSources(value: List<ApiContentSource>?): String? = value?.let { sourcesAdapter.toJson(it) }

        @TypeConverter
        fun toSources(value: String?): List<ApiContentSource>? = value?.let { sourcesAdapter.fromJson(it) }

        @TypeConverter
        fun fromProtocols(value: List<ApiChannelProtocol>?): String? = value?.let { protocolsAdapter.toJson(it) }

        @TypeConverter
        fun toProtocols(value: String?): List<ApiChannelProtocol>? = value?.let { protocolsAdapter.fromJson(it) }
    }
}

/**
 * 86 400 000 ms.
 */
private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

/**
 * Whether the lock window covers the given time. A window that runs over midnight started the
 * day before for the early hours, so both days' windows are checked.
 */
internal fun ParentalLock?.locks(time: Long): Boolean =
    this != null && enabled && (time in getLockedRange(time) || time in getLockedRange(time - DAY_MILLIS))
