package tv.melnolia.common.model.entity

import android.content.res.Resources

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.concurrent.TimeUnit
import tv.melnolia.common.util.Constants

/**
 * A recording (PVR) of one broadcast. id is the server's id (null until the server has stored
 * it), start/end and date_expired are epoch seconds. csfdRating, country, genre and year come from
 * the broadcast detail (detailAdded), toDelete marks a recording the user removed offline or is
 * about to remove.
 */
@Entity(tableName = "recorded")
data class Recorded(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var id_broadcast: Long = -1,
    var id_program: Long? = null,
    var id_channel: Long = -1,
    var id_epg: Long = -1,
    var start: Long = 0,
    var end: Long = 0,
    var name: String? = null,
    var short_description: String? = null,
    @Embedded(prefix = "poster_") var poster: PosterPhoto? = null,
    var playable: Boolean = false,
    var date_expired: Long = 0,
    var csfdRating: Int? = null,
    var country: String? = null,
    var genre: String? = null,
    var year: String = "",
    var detailAdded: Boolean = false,
    var toDelete: Boolean = false
) : BaseObservable() {

    /**
     * Local state, neither stored nor sent.
     */
    @Transient var channel: Channel? = null
    @Transient var recentlyWatched: RecentlyWatched? = null

    private val nowSeconds: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    val title: String
        get() = name ?: ""

    /** The rating as shown, e.g. "81 %"; empty without one. */
    val rating: String
        get() = csfdRating?.let { "$it %" } ?: ""

    val posterAddress: String
        get() = poster?.getUrlWithSize(Constants.POSTER_SIZE) ?: ""

    /**
     * Without a channel the recording is never locked.
     */
    val locked: Boolean
        get() = channel?.locked ?: false

    /**
     * E.g. 5 400 s of recording gives 5 400 000 ms; a negative span gives a negative value.
     */
    val lengthMillis: Long
        get() = TimeUnit.SECONDS.toMillis(end - start)

    /**
     * Inclusive: a recording whose start is the current second has started.
     */
    @get:Bindable
    val hasStarted: Boolean
        get() = start <= nowSeconds

    @get:Bindable
    val hasNotEnded: Boolean
        get() = end > nowSeconds

    /** Whole days left until the server deletes the recording. */
    @get:Bindable
    val untilDeletion: Long
        get() = TimeUnit.SECONDS.toDays(date_expired - nowSeconds).coerceAtLeast(0)

    /** Share of the recording already watched, in percent; 0 when never watched. */
    @get:Bindable
    val lastPositionProgress: Int
        get() {
            // Without a watched entry the progress is 0.
            val watched = recentlyWatched ?: return 0
            val duration = end - start
            // E.g. last_offset 1 800 of a 3 600 s recording gives 50. Negative offsets count as 0,
            // and nothing caps the result at 100.
            return if (duration <= 0) 0 else (watched.last_offset.coerceAtLeast(0) * 100 / duration).toInt()
        }

    /** Something has been recorded, i.e. the broadcast has started. */
    fun isRecorded(): Boolean = hasStarted

    /**
     * The broadcast of this recording, carrying it in record and the watched position.
     */
    /** Recording row subtitle: the day, start time and length. */
    fun detailSubtitle(res: Resources): String = toEpg().durationTimeFormatted(res)

    /**
     * The Epg gets the broadcast id as its id but no channel, so isPlayable and
     * isBackwardsPlayable stay false until a channel is set.
     */
    fun toEpg(): Epg =
        Epg(
            id = id_broadcast,
            id_show = id_program,
            id_epg = id_epg,
            name = name,
            description_broadcast = short_description,
            timestamp_start = start,
            timestamp_end = end,
            year = year.ifBlank { null },
            rating = csfdRating ?: 0,
            poster = poster,
            id_broadcast = id_broadcast
        ).also { epg ->
            epg.record = this
            // Marked recorded, so asRecorded on the result yields toDelete = true.
            epg.isRecorded = true
            epg.country = country
            epg.tagText = genre
            recentlyWatched?.let {
                // The watched position is copied only when a watched entry is attached; otherwise
                // it stays 0.
                epg.lastPosition = it.last_offset
                epg.lastPositionUpdate = it.last_updated
            }
        }

    /**
     * Sends the broadcast fields alone: the local id, expiry, playable flag, detail fields and
     * toDelete are not passed.
     */
    fun asApiRecordedEntity(): ApiRecordedEntity =
        ApiRecordedEntity(id_broadcast, id_program, id_channel, id_epg, start, end, name, short_description, poster)
}
