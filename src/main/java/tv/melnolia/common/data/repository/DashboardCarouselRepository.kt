/*
 * Reads dashboard carousels from the database and gives built-in carousel types localized titles.
 * It also turns channels, recordings, favorites, tags and periodic records into CarouselItem
 * values for display. Channels and recordings first become Epg lists, which mapToCarouselItemsList
 * then merges with the other sources into one list.
 */
package tv.melnolia.common.data.repository

import android.content.res.Resources
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.android.R
import tv.melnolia.common.data.database.DashboardCarouselDao
import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.CarouselType
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DashboardCarousel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Favorite
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.Tag

@Singleton
class DashboardCarouselRepository @Inject constructor(
    private val dashboardCarouselDao: DashboardCarouselDao,
    private val resources: Resources
) {

    /**
     * Each loaded list passes through loadCorrectTitles, so built-in carousel types get their
     * names from string resources, and toSingle exposes the DAO result as a Single.
     */
    fun getDashboardCarousels(): Single<List<DashboardCarousel>> = dashboardCarouselDao.getAll().map {
        it.loadCorrectTitles(resources)
    }.toSingle()

    /**
     * A channel with no currentEpg gets Epg.empty() instead of being dropped, so three channels
     * always give three Epgs in the same order.
     */
    fun mapChannelsToEpgs(channels: List<Channel>) = channels.map {
        it.currentEpg ?: Epg.empty()
    }

    /**
     * Gives one Epg per recording via toEpg, keeping the order.
     */
    fun mapRecordedToEpgs(recorded: List<Recorded>) = recorded.map {
        it.toEpg()
    }

    /**
     * Keeps the source Epg on the item and uses lastPositionProgress as the mark, so the item
     * carries playback progress.
     */
    fun mapEpgToCarouselItem(epg: Epg) = with(epg) {
        CarouselItem(
            id = id,
            title = title,
            posterUrl = bestPoster,
            mark = lastPositionProgress,
            rating = rating,
            isLocked = isLocked,
            epg = this,
            channelId = channelId,
            type = CarouselItem.Companion.TYPE.EPG
        )
    }

    /**
     * The item id is the show id (id_show), not the favorite's own id; a null show gives an empty
     * poster and rating 0.
     */
    fun mapFavoritesToCarouselItem(favorite: Favorite) = with(favorite) {
        CarouselItem(
            id = id_show,
            title = name,
            posterUrl = show?.bestPoster ?: "",
            rating = show?.rating ?: 0,
            type = CarouselItem.Companion.TYPE.SHOW
        )
    }

    /**
     * A missing name, show or channel falls back to an empty title, an empty poster, rating 0 and
     * unlocked.
     */
    fun mapPeriodicRecordToCarouselItem(periodicRecord: PeriodicRecord) = with(periodicRecord) {
        CarouselItem(
            id = id,
            title = name ?: "",
            posterUrl = show?.bestPoster ?: "",
            rating = show?.rating ?: 0,
            isLocked = channel?.locked ?: false,
            type = CarouselItem.Companion.TYPE.PERIODIC_RECORD
        )
    }

    /**
     * Sets no type, mark or rating, so those keep CarouselItem's defaults.
     */
    fun mapTagsToCarouselItem(tag: Tag) = with(tag) {
        CarouselItem(
            id = id,
            title = name,
            posterUrl = bestImageUrl ?: ""
        )
    }

    /**
     * Concatenates in a fixed order: epgs, favorites, tags, then periodic records. A null list
     * adds nothing, so all four null give an empty list, and two epgs plus one tag give [epg, epg,
     * tag].
     */
    fun mapToCarouselItemsList(
        epgs: List<Epg>? = null,
        favorites: List<Favorite>? = null,
        tags: List<Tag>? = null,
        periodicRecords: List<PeriodicRecord>? = null,
    ): MutableList<CarouselItem> {
        val list = mutableListOf<CarouselItem>()

        list.addAll(epgs?.map {
            mapEpgToCarouselItem(it)
        } ?: emptyList())

        list.addAll(favorites?.map {
            mapFavoritesToCarouselItem(it)
        } ?: emptyList())

        list.addAll(tags?.map {
            mapTagsToCarouselItem(it)
        } ?: emptyList())

        list.addAll(periodicRecords?.map {
            mapPeriodicRecordToCarouselItem(it)
        } ?: emptyList())

        return list
    }
}

// Replaces the names of built-in carousel types with localized titles; other carousels keep their own name.
internal fun List<DashboardCarousel>.loadCorrectTitles(resources: Resources): List<DashboardCarousel> {
    // copy keeps every other field of the carousel, and only name may change.
    return map { carousel ->
        carousel.copy(
            name = when (carousel.carouselType) {
                CarouselType.BestRated -> resources.getString(R.string.dashboard_top_rated_title)
                CarouselType.Favorites -> resources.getString(R.string.dashboard_favorites_title)
                CarouselType.LastViewed -> resources.getString(R.string.dashboard_last_watched_title)
                CarouselType.Tips -> resources.getString(R.string.dashboard_tips_title)
                CarouselType.PeriodicPvrs -> resources.getString(R.string.recorded_section_shows)
                CarouselType.Pvrs -> resources.getString(R.string.recorded_section_broadcasts)
                CarouselType.Tags -> resources.getString(R.string.dashboard_genres_title)
                else -> carousel.name
            }
        )
    }
}
