package tv.melnolia.android.presentation.adapter

import android.content.Context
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
        // The sequence is lazy, so this runs on every iteration. Iterating twice looks up the
        // channel again and pairs it with a new broadcast.
        recorded.toEpg().pairWithChannel(channel)
        channel
    }

/**
 * A lazy view of the list, so later maps run per item only when the result is iterated.
 */
fun List<Tag>.asTagSequence(): Sequence<Tag> = asSequence()

fun Sequence<Channel>.toTips(): Sequence<TipViewModel.Real> = map { TipViewModel.Real(it) }

/**
 * Each item gets its own GridItemChannel, built again on every iteration of the sequence.
 */
fun Sequence<Channel>.toChannelGridItems(type: GridItemChannelType, context: Context): Sequence<GridItemChannel> =
    map { GridItemChannel(it, type, context.resources) }

fun Sequence<Tag>.toTagItems(): Sequence<TagViewModel.Real> = map { TagViewModel.Real(it) }
