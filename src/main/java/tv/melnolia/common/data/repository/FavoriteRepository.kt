/*
 * Keeps the local favorite table in step with the server. Adding and removing each call the API
 * first, then write the DAO, adjust `config.favoritesFreeCount` and post a `FavoriteUpdateEvent`
 * on the RxBus. Inside the Rx chains the server and show lookups are waited on with `blockingGet`,
 * so a failing call stops the chain before any local change. Reads return only favorites whose
 * show is loaded.
 */
package tv.melnolia.common.data.repository

import android.content.res.Resources
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.android.R
import tv.melnolia.common.data.database.FavoriteDao
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.ApiAddFavoriteShowBodyRequest
import tv.melnolia.common.model.entity.ApiAddFavoriteShowRequest
import tv.melnolia.common.model.entity.ApiDelete
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Favorite
import tv.melnolia.common.model.rxbus.FavoriteUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe

@Singleton
class FavoriteRepository
@Inject
constructor(
    private val favoriteDao: FavoriteDao,
    private val apiServices: ApiServices,
    private val showRepository: ShowRepository,
    private val config: Config,
    private val rxBus: RxBus,
    private val resources: Resources
) {
    // Favorites with a null show are dropped, and the rest are gathered back into one list.
    fun getAllFavoriteShows() =
        favoriteDao
            .getAllFavoriteShows()
            .flattenAsFlowable { it }
            .filter { it.show != null }
            .toList()

    fun getFavoriteByShowId(idShow: Long) = favoriteDao.getFavoriteByShowId(idShow)

    fun removeFromFavorite(showId: Long) {
        favoriteDao
            .getMaybeFavoriteByShowId(showId)
            .map { favorite ->
                val apiDelete = ApiDelete(config.token, favorite.id)
                // The local row is deleted only after the server delete returns, so a server
                // failure leaves it in place.
                apiServices.deleteFavoriteShow(apiDelete).blockingGet()
                favoriteDao.delete(favorite)
                // Frees one slot; for example, 2 becomes 3.
                config.favoritesFreeCount = maxOf(config.favoritesFreeCount + 1, 0)
                favorite
            }
            .subscribeSafe {
                rxBus.post(FavoriteUpdateEvent(it, showId, wasAdd = false))
            }
    }

    fun addToFavorite(
        showId: Long,
        epg: Epg
    ): Disposable {
        // The title falls back from `name_show` to `name`, then to an empty string.
        val bodyRequest = ApiAddFavoriteShowBodyRequest(showId, epg.name_show ?: epg.name ?: "")
        return apiServices
            .addFavoriteShow(ApiAddFavoriteShowRequest(config.token, bodyRequest))
            .map {
                // Takes the first show in the response; an empty list makes `first()` throw and
                // fail the chain.
                val show = showRepository.getShowById(showId).blockingGet().shows?.first()
                // The time is stored in seconds, and a missing server id fails the chain.
                val favorite = Favorite(it.id ?: throw Exception("id is null"), showId, show?.name ?: "", System.currentTimeMillis() / 1000, show)
                favoriteDao.insert(favorite)
                // Uses one slot, floored at zero, so 0 stays 0.
                config.favoritesFreeCount = maxOf(config.favoritesFreeCount - 1, 0)
                favorite
            }.subscribeSafe({
                // Any failure in the chain is reported with the max-limit message.
                rxBus.post(
                    FavoriteUpdateEvent(
                        null,
                        showId,
                        wasAdd = true,
                        wasError = true,
                        errorMessage = resources.getString(R.string.favorites_max_limit_error)
                    )
                )
            }) {
                // On success the event carries the stored favorite.
                rxBus.post(FavoriteUpdateEvent(it, it.id_show, wasAdd = true))
            }
    }
}
