package tv.melnolia.android.presentation.adapter

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import tv.melnolia.android.presentation.model.TagViewModel
import tv.melnolia.android.presentation.model.TipViewModel
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridItemChannel.GridItemChannelType
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Tag

/**
 * Single shared instance holds the injected context and ChannelDao, so every list conversion
 * resolves channels through the same DAO.
 */
@Singleton
class DashboardChannelAdapter @Inject constructor(
    private val context: Context,
    private val dao: ChannelDao
) {

    /**
     * Sequences stay lazy until toList, so DAO lookups for all epgs run during that final call,
     * not earlier.
     */
    fun toTipItems(epgs: List<Epg>): List<TipViewModel.Real> =
        epgs.asChannelSequence(dao).toTips().toList()

    fun toGridItems(epgs: List<Epg>): List<GridItemChannel> =
        epgs.asChannelSequence(dao).toChannelGridItems(GridItemChannelType.BEST_RATED, context)
            .toList()

    /**
     * Recent items come as channels already and need no DAO lookup, unlike the EPG-based lists.
     */
    fun toRecentGridItems(channels: List<Channel>): List<GridItemChannel> =
        channels.asSequence().toChannelGridItems(GridItemChannelType.RECENTLY_WATCHED, context)
            .toList()

    fun toTagItems(tags: List<Tag>): List<TagViewModel.Real> =
        tags.asTagSequence().toTagItems().toList()

    /**
     * Recorded entries are resolved to channels through the DAO before becoming grid items of the
     * recorded dashboard type.
     */
    fun toRecordedItems(recorded: List<Recorded>): List<GridItemChannel> =
        recorded.asChannelSequenceRecorded(dao)
            .toChannelGridItems(GridItemChannelType.RECORDED_DASHBOARD, context).toList()
}

/**
 * Each broadcast as the current programme of its channel. Every broadcast gets its own channel
 * row from the DAO, so two broadcasts of one channel do not share a current programme; broadcasts
 * of unknown channels are left out. A null list gives an empty sequence.
 */
fun List<Epg>?.asChannelSequence(dao: ChannelDao): Sequence<Channel> =
    orEmpty().asSequence().mapNotNull { epg ->
        dao.getFirstChannelWithEpgIdSynchronized(epg.id_epg)?.also { epg.pairWithChannel(it) }
    }

/**
 * Each recording as the current programme of its channel; a channel no longer known becomes a
 * placeholder, so no recording is left out.
 */
fun List<Recorded>.asChannelSequenceRecorded(dao: ChannelDao): Sequence<Channel> =
    asSequence().map { recorded ->
        val channel = dao.getChannelById(recorded.id_channel)
            ?: Channel.getRecordedPlaceholder(recorded.id_channel)
        recorded.toEpg().pairWithChannel(channel)
        channel
    }

fun List<Tag>.asTagSequence(): Sequence<Tag> = asSequence()

fun Sequence<Channel>.toTips(): Sequence<TipViewModel.Real> = map { TipViewModel.Real(it) }

fun Sequence<Channel>.toChannelGridItems(type: GridItemChannelType, context: Context): Sequence<GridItemChannel> =
    map { GridItemChannel(it, type, context.resources) }

fun Sequence<Tag>.toTagItems(): Sequence<TagViewModel.Real> = map { TagViewModel.Real(it) }
