package tv.melnolia.common.model.entity

import android.content.res.Resources
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.Config

/**
 * One broadcast of the EPG. Times are epoch seconds; startDayTimestamp (milliseconds) is the EPG
 * day the row was stored for. The transient fields are local state filled by the repositories
 * (adjustState, pairWithChannel).
 */
@Entity(tableName = "epg")
data class Epg(
    @PrimaryKey var id: Long = -1,
    var id_show: Long? = null,
    var id_epg: Long = -1,
    var name: String? = null,
    var name_show: String? = null,
    var description_broadcast: String? = null,
    var timestamp_start: Long = 0,
    var timestamp_end: Long = 0,
    var number_series: Long? = null,
    var number_episode: Long? = null,
    var name_series: String? = null,
    var name_episode: String? = null,
    var description_show: String? = null,
    var length: Int? = null,
    var live: Boolean = false,
    var year: String? = null,
    var ids_country: List<Int>? = null,
    var rating: Int = 0,
    var ids_tag: List<Int>? = null,
    @Embedded(prefix = "poster_") var poster: PosterPhoto? = null,
    @Embedded(prefix = "photo_") var photo: PosterPhoto? = null,
    var directors: String? = null,
    var script: String? = null,
    var actors: String? = null,
    var url_csfd: String? = null,
    var url_imdb: String? = null,
    var trailer: String? = null,
    var id_broadcast: Long? = null,
    var format: String? = null,
    var startDayTimestamp: Long = 0
) : ComparableModel<Epg> {

    @Transient var channel: Channel? = null
    @Transient var country: String? = null
    @Transient var tags: List<Tag>? = null
    @Transient var tagText: String? = null
    /** Watched position (seconds from the start) and when it was reported, from the peoplemeter. */
    @Transient var lastPosition: Long = 0
    /**
     * Above 0 marks a broadcast with a watched position (recentlyWatchedId).
     */
    @Transient var lastPositionUpdate: Long = 0
    /**
     * asRecorded turns this into toDelete, so the record button removes an existing recording.
     */
    @Transient var isRecorded: Boolean = false
    @Transient var favorite: Boolean = false
    @Transient var periodicRecords: List<PeriodicRecord>? = null
    @Transient var resources: Resources? = null
    @Transient var epgCameFrom: EpgCameFromWithList? = null
    /** The recording this broadcast was made from (Recorded.toEpg). */
    @Transient var record: Recorded? = null

    /**
     * E.g. 90 s gives 90 000 ms.
     */
    val startMillis: Long
        get() = TimeUnit.SECONDS.toMillis(timestamp_start)

    private val nowSeconds: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /** On air right now: started and not yet ended. */
    val isNow: Boolean
        get() = nowSeconds in timestamp_start until timestamp_end

    /** Can be watched live: on air now on a known channel. */
    val isPlayable: Boolean
        get() = channel != null && isNow

    /**
     * Can be watched from the channel's archive: already started, and the start lies within the
     * channel's catch-up window (catchup_length hours back).
     */
    val isBackwardsPlayable: Boolean
        get() {
            // No channel means no archive to play from.
            val channel = channel ?: return false
            val hours = channel.catchup_length ?: 0
            // E.g. with catchup_length 24, the start must lie between now minus 86 400 s and now.
            return channel.isCatchup == true && hours > 0 && timestamp_start <= nowSeconds &&
                    timestamp_start >= nowSeconds - TimeUnit.HOURS.toSeconds(hours.toLong())
        }

    /**
     * Live or from the archive.
     */
    val isSomehowPlayable: Boolean
        get() = isPlayable || isBackwardsPlayable

    /** Falls in the parental lock window of its channel. */
    val isLocked: Boolean
        get() = channel?.parental_lock.locks(startMillis)

    /** A recording can be made of it: PVR is on and it has not ended, or it is still in the archive. */
    val canRecord: Boolean
        get() = Config.pvrEnabled && channel != null && (nowSeconds < timestamp_end || isBackwardsPlayable)

    /**
     * -1 when no channel is paired.
     */
    val channelId: Long
        get() = channel?.id ?: -1L

    /**
     * Empty when there is no channel or it has no name.
     */
    val channelName: String
        get() = channel?.name ?: ""

    /** Name of the broadcast with its episode name, e.g. "Forest Tales: The Storm". */
    val title: String
        get() = listOfNotNull(name ?: name_show, name_episode).filter { it.isNotBlank() }.joinToString(": ")

    /** Name of the programme (show) alone. */
    val programTitle: String
        get() = name_show ?: name ?: ""

    /**
     * The same text as tagText.
     */
    val genre: String?
        get() = tagText

    /**
     * The poster wins over the photo, both at POSTER_SIZE. The result is empty when neither gives
     * a non-blank URL.
     */
    val bestPoster: String
        get() {
            val posterUrl = poster?.getUrlWithSize(Constants.POSTER_SIZE)
            val photoUrl = photo?.getUrlWithSize(Constants.POSTER_SIZE)
            return when {
                !posterUrl.isNullOrBlank() -> posterUrl
                !photoUrl.isNullOrBlank() -> photoUrl
                else -> ""
            }
        }

    /** Large picture for headers: the photo if there is one, otherwise the best poster. */
    val posterUrl: String
        get() = photo?.getUrlWithSize(PHOTO_SIZE)?.takeIf { it.isNotBlank() } ?: bestPoster

    /**
     * E.g. 81 gives "81 %"; 0 shows as "0 %".
     */
    val rating_formatted: String
        get() = "$rating %"

    /** Share of the broadcast already aired, in percent; 100 or more once it has ended. */
    val runtimeProgress: Int
        get() = progressOf(nowSeconds - timestamp_start)

    /** Share of the broadcast watched, in percent. */
    val lastPositionProgress: Int
        get() = progressOf(lastPosition)

    /** The broadcast id while there is a watched position for it. */
    val recentlyWatchedId: Long?
        get() = if (lastPositionUpdate > 0) id else null

    /**
     * E.g. "20:00 - 21:30", in the default locale and time zone.
     */
    private val timeRange: String
        get() = "${format(TIME, timestamp_start)} - ${format(TIME, timestamp_end)}"

    /** Live list subtitle: the time range. */
    val channelsSubtitle: String
        get() = timeRange

    /** Live card description on tablets: the day, start time and length, and the genres. */
    fun getChannelsSubtitleTablet(res: Resources): String =
        listOfNotNull(durationTimeFormatted(res), tagText?.takeIf { it.isNotBlank() }).joinToString(" · ")

    /** Live card time on tablets: the time range. */
    val channelsSubtitleTablet2: String
        get() = timeRange

    /** EPG detail subtitle: the day, start time and length. */
    fun epgDetailSubtitle(res: Resources): String = durationTimeFormatted(res)

    /** EPG grid subtitle: the time range. */
    val gridSubtitle: String
        get() = timeRange

    /**
     * The broadcast's own description wins over the show's.
     */
    val epgDetailText: String
        get() = description_broadcast ?: description_show ?: ""

    /** Channel, day and start time, e.g. "Melnolia One, 24.12. 20:00". */
    val displayChannelTime: String
        get() = listOfNotNull(channel?.name, "${format(DAY, timestamp_start)} ${format(TIME, timestamp_start)}")
            .joinToString(", ")

    /**
     * The same text as displayChannelTime.
     */
    val searchSubtitle: String
        get() = displayChannelTime

    /** Search row's second line: the genres, the country and the year. */
    val searchSubtitle2: String
        get() = listOfNotNull(tagText, countryYear).filter { it.isNotBlank() }.joinToString(", ")

    /**
     * Blank parts are dropped, so a missing year leaves the country alone, without a trailing
     * comma.
     */
    val countryYear: String
        get() = listOfNotNull(country, year).filter { it.isNotBlank() }.joinToString(", ")

    /** Latest picture of the channel's live stream. */
    val currentThumbnail: String
        get() = (Config.streamThumbnailerUrl + Config.streamThumbnailerUrlLatestSuffix)
            .replace("{channel_id}", channelId.toString())

    /** Day, start time and length, e.g. "24.12. 20:00 (1:30)". */
    fun durationTimeFormatted(res: Resources): String {
        // The first locale of the given resources, not the default locale, formats the day and
        // time.
        val locale = res.configuration.locales[0]
        // E.g. 5 400 s gives 90 minutes, shown as "(1:30)"; 65 minutes shows as "(1:05)".
        val minutes = TimeUnit.SECONDS.toMinutes(timestamp_end - timestamp_start)
        return "${format(DAY, timestamp_start, locale)} ${format(TIME, timestamp_start, locale)} " +
                "(${minutes / 60}:${(minutes % 60).toString().padStart(2, '0')})"
    }

    /**
     * Makes this the channel's current broadcast.
     */
    fun pairWithChannel(channel: Channel): Epg {
        // Links both ways; the channel's previous currentEpg is replaced.
        this.channel = channel
        channel.currentEpg = this
        return this
    }

    /**
     * The recording request for this broadcast; toDelete is set when it is already recorded, so
     * the record button removes it.
     */
    fun asRecorded(channel: Channel? = this.channel): Recorded =
        Recorded(
            id_broadcast = id,
            id_program = id_show,
            id_channel = channel?.id ?: channelId,
            id_epg = id_epg,
            start = timestamp_start,
            end = timestamp_end,
            name = title,
            short_description = description_broadcast,
            poster = poster,
            csfdRating = rating,
            country = country,
            genre = tagText,
            year = year ?: "",
            toDelete = isRecorded
        ).also { it.channel = channel }

    /**
     * E.g. 900 s of a 3 600 s broadcast gives 25. Negative seconds count as 0, a non-positive
     * duration gives 0, and nothing caps the result at 100.
     */
    private fun progressOf(seconds: Long): Int {
        val duration = timestamp_end - timestamp_start
        return if (duration <= 0) 0 else (seconds.coerceAtLeast(0) * 100 / duration).toInt()
    }

    /**
     * Only the id decides identity.
     */
    override fun sameAs(other: Epg): Boolean = id == other.id

    /**
     * Data class equality ignores the transient fields. A change in channel, isRecorded,
     * lastPosition or favorite alone is not seen as a content change.
     */
    override fun contentSameAs(other: Epg): Boolean = this == other

    companion object {
        private const val PHOTO_SIZE = 600
        private const val TIME = "HH:mm"
        private const val DAY = "d.M."

        /**
         * A new formatter per call, as SimpleDateFormat must not be shared across threads.
         */
        private fun format(pattern: String, seconds: Long, locale: Locale = Locale.getDefault()) =
            SimpleDateFormat(pattern, locale).format(Date(TimeUnit.SECONDS.toMillis(seconds)))

        /**
         * All defaults: id -1, no channel, times 0.
         */
        fun empty(): Epg = Epg()

        /**
         * Stands in for the current broadcast of a channel without EPG data: id -1, the current
         * hour as its time.
         */
        fun currentPlaceholderEpg(resources: Resources): Epg {
            // Now truncated to the whole hour since the epoch, in UTC. E.g. 7 500 s gives a start
            // of 7 200 s and an end of 10 800 s.
            val start = TimeUnit.HOURS.toSeconds(TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()))
            return Epg(
                name = resources.getString(android.R.string.unknownName),
                timestamp_start = start,
                timestamp_end = start + TimeUnit.HOURS.toSeconds(1)
            ).also { it.resources = resources }
        }
    }
}
