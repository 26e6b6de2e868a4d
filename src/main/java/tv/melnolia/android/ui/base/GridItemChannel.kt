/*
 * Models one grid cell for data binding, built from a Channel, an optional Show and a
 * GridItemChannelType whose getters decide which source feeds each bindable field. For the
 * periodic-record and favorite dashboard types, title, subtitle and poster come from show; for
 * other types they come from channel.currentEpg. The progress fields depend on the live, recorded
 * and recently-watched types. The adapter identifies items by id and sameAs and compares their
 * contents with contentSameAs.
 */
package tv.melnolia.android.ui.base

import android.content.Context
import android.content.res.Resources
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import tv.melnolia.android.R
import tv.melnolia.android.presentation.adapter.getGenreCountry
import tv.melnolia.common.adapter.GenericAdapter
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Show

data class GridItemChannel(
    val channel: Channel,
    val type: GridItemChannelType,
    @Deprecated("Prepare strings beforehand and use them as templates")
    val resources: Resources,
    val show: Show? = null
) : BaseObservable(), ComparableModel<GridItemChannel>, GenericAdapter.HasViewType {

    /**
     * Only context.resources is kept; the Context itself is not stored.
     */
    @Deprecated("Use resources constructor directly")
    constructor(
        channel: Channel,
        type: GridItemChannelType,
        context: Context
    ) : this(channel = channel, type = type, resources = context.resources)

    val isTypeLive
        get() = type == GridItemChannelType.LIVE
    val isTypeRecorded
        get() = type == GridItemChannelType.RECORDED
    val isTypeRecordedDashBoard
        get() = type == GridItemChannelType.RECORDED_DASHBOARD
    val isTypeSearch
        get() = type == GridItemChannelType.SEARCH
    val isTypeBestRated: Boolean
        get() = type == GridItemChannelType.BEST_RATED
    val isTypeSimilar: Boolean
        get() = type == GridItemChannelType.SIMILAR
    val isTypeGenre: Boolean
        get() = type == GridItemChannelType.GENRE_ITEM
    val isTypeRecentlyWatched: Boolean
        get() = type == GridItemChannelType.RECENTLY_WATCHED
    val isTypeTips: Boolean
        get() = type == GridItemChannelType.TIPS
    val isTypeCustom: Boolean
        get() = type == GridItemChannelType.CUSTOM
    val isTypePeriodicRecord: Boolean
        get() = type == GridItemChannelType.PERIODIC_RECORD_DASHBOARD
    val isTypeFavorite: Boolean
        get() = type == GridItemChannelType.FAVORITE_DASHBOARD

    /**
     * The radio check runs first, so a live radio channel still returns false; recorded items show
     * progress only when the current EPG has a recentlyWatchedId.
     */
    val shouldShowProgress: Boolean
        get() = when {
            channel.isRadio -> false
            isTypeLive -> true
            isTypeRecentlyWatched -> true
            isTypeRecorded -> channel.currentEpg?.recentlyWatchedId != null
            else -> false
        }

    /**
     * Radio channels always read as unlocked, whatever their locked flag holds.
     */
    val isLocked: Boolean get() = if (channel.isRadio) false else channel.locked

    /**
     * Returns -1 when the type has no progress or currentEpg is null; otherwise live items use
     * runtimeProgress and recorded or recently watched items use lastPositionProgress.
     */
    @get:Bindable
    val progress: Int
        get() = if (isTypeLive) {
            channel.currentEpg?.runtimeProgress ?: -1
        } else if (isTypeRecentlyWatched || isTypeRecorded) {
            channel.currentEpg?.lastPositionProgress ?: -1
        } else -1

    /**
     * Types with no branch get an empty string, but a missing EPG or show gives null, so a
     * favorite item without a show yields null here.
     */
    @get:Bindable
    val subtitle: String?
        get() = if (isTypeLive) {
            channel.currentEpg?.channelsSubtitle
        } else if (isTypeRecorded) {
            channel.currentEpg?.durationTimeFormatted(resources)
        } else if (isTypeSearch) {
            channel.currentEpg?.searchSubtitle
        } else if (isTypePeriodicRecord || isTypeFavorite) {
            show?.let { show -> getGenreCountry(show) }
        } else ""

    @get:Bindable
    val title: String?
        get() = if (isTypePeriodicRecord || isTypeFavorite) {
            // A dashboard item without a show gets an empty title, not null.
            show?.name.orEmpty()
        } else if (isTypeSearch || isTypeBestRated || isTypeSimilar || isTypeGenre || isTypeTips) {
            channel.currentEpg?.programTitle
        } else {
            channel.currentEpg?.title
        }


    /**
     * orEmpty wraps the whole if, so either branch's null becomes an empty string.
     */
    @get:Bindable
    val poster: String
        get() = if (isTypePeriodicRecord || isTypeFavorite) {
            show?.bestPoster
        } else {
            channel.currentEpg?.bestPoster
        }.orEmpty()

    /**
     * The EPG id comes first, so one channel airing two programs yields two distinct ids.
     */
    override val id: Any
        get() {
            return channel.currentEpg?.id ?: channel.id
        }

    /**
     * Data-class equality compares channel, type, resources and show; every derived getter reads
     * only these.
     */
    override fun contentSameAs(other: GridItemChannel): Boolean {
        return this == other
    }

    /**
     * Every type maps to the same layout.
     */
    override val viewType: Int
        get() {
            return R.layout.item_grid_deprecated
        }

    /**
     * Compares references, so two equal copies still count as different items.
     */
    override fun sameAs(other: GridItemChannel): Boolean {
        return this === other
    }

    enum class GridItemChannelType {
        RECENTLY_WATCHED,
        BEST_RATED,
        GENRE_ITEM,
        LIVE,
        RECORDED,
        SEARCH,
        SIMILAR,
        TIPS,
        RECORDED_DASHBOARD,
        CUSTOM,
        PERIODIC_RECORD_DASHBOARD,
        FAVORITE_DASHBOARD,
    }
}
