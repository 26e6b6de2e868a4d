package tv.melnolia.android.presentation.adapter

import android.content.Context

import javax.inject.Inject

import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.base.GridItemChannel.GridItemChannelType
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Favorite
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded

/**
 * Turns repository results into the items of the full-screen grid, one grid type per source.
 * Broadcast lists that may be null (the search results) give an empty grid.
 */
class GridChannelAdapter @Inject constructor(
    private val context: Context,
    private val dao: ChannelDao
) {

    /**
     * Tips are the only broadcast list here that is never null.
     */
    fun toTipGridItems(epgs: List<Epg>): List<GridItemChannel> =
        epgs.asChannelSequence(dao).toChannelGridItems(GridItemChannelType.TIPS, context).toList()

    fun toBestRatedGridItems(epgs: List<Epg>?): List<GridItemChannel> =
        epgs.asChannelSequence(dao).toChannelGridItems(GridItemChannelType.BEST_RATED, context).toList()

    /**
     * Recently watched are channels already, so they need no DAO.
     */
    fun toRecentGridItems(channels: List<Channel>): List<GridItemChannel> =
        channels.asSequence().toChannelGridItems(GridItemChannelType.RECENTLY_WATCHED, context).toList()

    fun toGenreGridItems(epgs: List<Epg>?): List<GridItemChannel> =
        epgs.asChannelSequence(dao).toChannelGridItems(GridItemChannelType.GENRE_ITEM, context).toList()

    /**
     * Recordings reach their channels through asChannelSequenceRecorded instead of
     * asChannelSequence.
     */
    fun toRecordedGridItems(recorded: List<Recorded>): List<GridItemChannel> =
        recorded.asChannelSequenceRecorded(dao).toChannelGridItems(GridItemChannelType.RECORDED, context).toList()

    /**
     * Only the grid type differs between these broadcast methods.
     */
    fun toCustomGridItems(epgs: List<Epg>?): List<GridItemChannel> =
        epgs.asChannelSequence(dao).toChannelGridItems(GridItemChannelType.CUSTOM, context).toList()

    /**
     * A favourite is a show, not a broadcast: the item shows the show and carries a placeholder
     * channel whose id is the show id, so items stay distinct.
     */
    fun toFavoriteGridItems(favorites: List<Favorite>): List<GridItemChannel> =
        favorites.map {
            // The channel carries only the show id, and the shown content comes from it.show.
            GridItemChannel(Channel(id = it.id_show), GridItemChannelType.FAVORITE_DASHBOARD, context.resources, it.show)
        }

    /**
     * A periodic recording shows its show on the recorded channel (a placeholder when the channel
     * is unknown).
     */
    fun toPeriodicRecordedGridItems(records: List<PeriodicRecord>): List<GridItemChannel> =
        records.map {
            // The placeholder is given channelId, so the item still belongs to the recording's
            // channel.
            GridItemChannel(
                it.channel ?: Channel.getRecordedPlaceholder(it.channelId),
                GridItemChannelType.PERIODIC_RECORD_DASHBOARD,
                context.resources,
                it.show
            )
        }
}
