package tv.melnolia.android.presentation.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.DetailState
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.FullDetailResponseEC2
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent

/**
 * The detail of the programme as a whole (a series or a repeating show): no episode name and no
 * single broadcast, and the show's own description.
 */
fun FullDetailResponseEC2.toDetailDisplayAttributesGeneral(context: Context): DetailDisplayAttributes =
    broadcast.toDetailDisplayAttributes(
        subtitle = "",
        broadcastInfo = "",
        firstDescription = broadcast.description_show ?: broadcast.description_broadcast,
        secondDescription = null
    )

/**
 * The detail of this one broadcast: its episode name, the channel with the day, time and length,
 * and the broadcast's description before the show's one (when the two differ).
 */
fun FullDetailResponseEC2.toDetailDisplayAttributesSpecific(context: Context): DetailDisplayAttributes =
    broadcast.toDetailDisplayAttributes(
        subtitle = broadcast.name_episode.orEmpty(),
        broadcastInfo = listOf(broadcast.channelName, broadcast.durationTimeFormatted(context.resources))
            .filter { it.isNotBlank() }.joinToString(", "),
        firstDescription = broadcast.description_broadcast ?: broadcast.description_show,
        secondDescription = broadcast.description_show.takeIf { broadcast.description_broadcast != null && it != broadcast.description_broadcast }
    )

/**
 * Fields shared by the general and specific detail. Null texts become empty strings, so the screen
 * never gets a null description or name.
 */
private fun Epg.toDetailDisplayAttributes(
    subtitle: String,
    broadcastInfo: String,
    firstDescription: String?,
    secondDescription: String?
) = DetailDisplayAttributes(
    title = getTitle(this),
    subtitle = subtitle,
    // Genres, then country and year, e.g. "Film, France, 2016"
    basicInfo = listOfNotNull(genre, countryYear).filter { it.isNotBlank() }.joinToString(", "),
    broadcastInfo = broadcastInfo,
    firstDescription = firstDescription.orEmpty(),
    secondDescription = secondDescription.orEmpty(),
    directors = directors.orEmpty(),
    actors = actors.orEmpty(),
    trailerUrl = trailer.orEmpty(),
    posterUrl = bestPoster,
    photoUrl = posterUrl,
    rating = getRating(this),
    ratingWithSmallerPercentage = getRatingTextWithSmallerPercentage(this),
    tags = tags.orEmpty()
)

/**
 * The event that starts the state stream: the broadcast with its recorded state as loaded.
 */
fun FullDetailResponseEC2.toRecordedUpdateEventPlaceholder(): RecordedUpdateEvent =
    RecordedUpdateEvent(broadcast.asRecorded(), broadcast)

/**
 * The state of the broadcast after a recorded update event for it: the event's broadcast tells
 * whether it is recorded now (the broadcast keeps that value). Action buttons are for one
 * broadcast, so the general detail shows them only for a one-time programme. Series and repeating
 * shows can be recorded periodically.
 */
fun FullDetailResponseEC2.toDetailStateMergedWithRecordedUpdateEvent(
    recordedUpdateEvent: RecordedUpdateEvent,
    mode: DetailMode
): DetailState {
    // Not a copy: writing isRecorded below changes the detail's own broadcast, so later events
    // start from the new value.
    val epg = broadcast
    // An event without a broadcast leaves the recorded state as it was.
    recordedUpdateEvent.epg?.let { epg.isRecorded = it.isRecorded }
    val related = related_broadcasts
    // Without related broadcasts the programme counts as one-time, so the action buttons show in
    // every mode.
    val isOneTime = related?.isOnetime ?: true
    // The channels the episodes are on, the broadcast's own first
    val channels = (listOfNotNull(epg.channel) +
            related?.instances.orEmpty().flatMap { it.broadcasts }.mapNotNull { it.channel })
        .distinctBy { it.id }
    // Example: the broadcast is on channel 1 and the episodes are on channels 1 and 2. That gives
    // two distinct channels, so hasEpisodesOnMoreChannels is true. With no recently watched id, -1
    // is used.
    return DetailState(
        isBackwardsPlayable = epg.isBackwardsPlayable,
        isNow = epg.isNow,
        isRecorded = epg.isRecorded,
        isActionButtonsVisible = mode is DetailMode.Specific || isOneTime,
        canRecord = epg.canRecord,
        broadcastId = epg.id,
        channelId = epg.channelId,
        isOneTime = isOneTime,
        isSeries = related?.isSeries ?: false,
        isPeriodical = related?.let { it.isSeries || it.isPeriodical } ?: false,
        recentlyWatchedId = epg.recentlyWatchedId ?: -1L,
        lastRecentlyWatchedPosition = epg.lastPosition,
        isFavorite = epg.favorite,
        periodicRecords = epg.periodicRecords.orEmpty(),
        hasEpisodesOnMoreChannels = channels.size > 1,
        allChannelsInEpisodes = channels,
        epg = epg
    )
}

/**
 * Headline of a programme in the detail, similar and episode screens: the show's name.
 */
fun getTitle(epg: Epg): String = epg.programTitle

fun getRating(epg: Epg): Int = epg.rating

/**
 * The rating as shown, e.g. "81 %".
 */
fun getRatingText(epg: Epg): String = epg.rating_formatted

/**
 * The rating text with the percent sign drawn smaller than the number.
 */
fun getRatingTextWithSmallerPercentage(epg: Epg): SpannableString {
    val text = getRatingText(epg)
    val percent = text.indexOf('%')
    return SpannableString(text).apply {
        // Everything from the first % onwards is drawn at 60 %. In "81 %" only the sign shrinks,
        // and a text without % is left plain.
        if (percent >= 0) setSpan(RelativeSizeSpan(0.6f), percent, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Title of a programme that may be missing: empty without one.
 */
val Epg?.title: String
    /**
     * Without JvmName, this getter would compile to getTitle(Epg) and clash with the getTitle
     * function above in the same file class.
     */
    @JvmName("titleOrEmpty") get() = this?.title ?: ""
