/*
 * Keeps periodic records in step between the server API and the local DAO, and reports changes on
 * the RxBus as PeriodicRecordsUpdateEvent. Reads go straight to the DAO, and the full list is
 * enriched with channel and show data. Writes call the API first and change the local table only
 * afterwards. Callers learn whether an add or remove worked only from the bus, since both methods
 * return Unit.
 */
package tv.melnolia.common.data.repository

import android.content.res.Resources
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.android.R
import tv.melnolia.android.util.adjustState
import tv.melnolia.android.util.pairWithChannelPeriodicRecord
import tv.melnolia.common.data.database.PeriodicRecordDao
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordBodyRequest
import tv.melnolia.common.model.entity.ApiAddPeriodicRecordRequest
import tv.melnolia.common.model.entity.ApiDelete
import tv.melnolia.common.model.entity.PeriodicRecord
import tv.melnolia.common.model.rxbus.PeriodicRecordsUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe

@Singleton
class PeriodicRecordRepository @Inject constructor(
    private val periodicRecordDao : PeriodicRecordDao,
    private val apiServices: ApiServices,
    private val channelRepository: ChannelRepository,
    private val showRepository: ShowRepository,
    private val countryRepository: CountryRepository,
    private val tagRepository: TagRepository,
    private val config: Config,
    private val rxBus : RxBus,
    private val resources: Resources
) {

    /**
     * Pairs each stored record with its channel and drops records whose show is still null after
     * pairing. Each remaining record's show is replaced by its adjusted copy in place before the
     * records are collected back into one list. An empty table yields an empty list.
     */
    fun getAllPeriodicRecordShows(): Single<List<PeriodicRecord>> =
        periodicRecordDao.getAllPeriodicRecordShows()
            .map { it.pairWithChannelPeriodicRecord(channelRepository) }
            .flattenAsFlowable { it }//flat list into flowable
            .filter { it.show != null }
            .map {
                it.show = it.show?.adjustState(countryRepository, tagRepository)
                it
            }
            .toList()

    fun getAllPeriodicRecordsByShowId(idShow : Long) =
        periodicRecordDao.getAllPeriodicRecordsByShowId(idShow)

    /**
     * Finds the record for this show and channel; when none exists, nothing is deleted. The server
     * delete is awaited with blockingGet inside map. If it fails, the thrown error skips the local
     * delete, so the row stays, and the server-unreachable error event is posted.
     */
    fun removePeriodicRecord(showId: Long, channelId: Long) {
        periodicRecordDao
            .getMaybePeriodicRecordByShowIdAndChannelId(showId, channelId)
            .map { record ->
                apiServices.deletePeriodicRecord(
                    ApiDelete(config.token, record.id)
                ).blockingGet()
                periodicRecordDao.delete(record)
                record
            }
            .subscribeSafe(
                {},
                {
                    rxBus.post(
                        PeriodicRecordsUpdateEvent(
                            periodicRecord = null,
                            showId = showId,
                            false,
                            wasError = true,
                            errorMessage = resources.getString(R.string.dialog_server_unreachable_message)
                        )
                    )
                },
                {
                    // Removals pass false as the third event argument, while additions pass true.
                    rxBus.post(PeriodicRecordsUpdateEvent(periodicRecord = it, showId = showId, false))
                }
            )
    }

    /**
     * The local row is built from the ids and timestamps in the API response plus the show fetched
     * by id. It is therefore written only after the server has accepted the record.
     */
    fun addPeriodicRecord(showId: Long, channelId: Long, name: String) {
        apiServices.addPeriodicRecord(
            ApiAddPeriodicRecordRequest(
                device_token = config.token,
                periodic_pvr = ApiAddPeriodicRecordBodyRequest(
                    id_show = showId,
                    id_channel = channelId,
                    name = name
                )
            )
        ).subscribeSafe(
            {
                // Any failure of the add call is reported with the recorded-shows limit message,
                // whatever its cause.
                rxBus.post(
                    PeriodicRecordsUpdateEvent(
                        periodicRecord = null,
                        showId = showId,
                        false,
                        wasError = true,
                        errorMessage = resources.getString(R.string.recorded_shows_max_limit_error)
                    )
                )
            },
            { response ->
                showRepository
                    .getShowById(showId)
                    .subscribeSafe {
                        val show = it.shows?.first()
                        val record = PeriodicRecord(
                            id = response.id,
                            showId = showId,
                            channelId = channelId,
                            epgId = response.epgId,
                            name = show?.name ?: "",
                            minimalTimestamp = response.minimalTimestamp,
                            createdAtTimestamp = response.createdAtTimestamp,
                            show = show
                        )
                        // The success event is posted only after the asynchronous insert
                        // completes, so a listener that reads the DAO on that event finds the new
                        // row.
                        periodicRecordDao.insertAsync(record)
                            .subscribeSafe {
                                rxBus.post(
                                    PeriodicRecordsUpdateEvent(
                                        periodicRecord = record,
                                        showId = showId,
                                        true
                                    )
                                )
                            }
                    }
            }
        )
    }

    fun getPeriodicRecordById(id : Long) =
        periodicRecordDao.getPeriodicRecordById(id)
}
