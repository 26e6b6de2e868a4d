/*
 * Wraps another DetailRepository and caches detail responses in memory. There is one map keyed by
 * broadcast id and one keyed by show id, each paired with the unlock flag. On a cache miss, a
 * BehaviorSubject is created, a fetch from the source starts, and the subject is stored. Later
 * callers with the same key share that subject and get its latest value. If a fetch fails, its
 * subject is removed so the next call fetches again.
 */
package tv.melnolia.common.data.repository.detail

import android.content.res.Resources
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.model.entity.FullDetailResponseEC2

class DetailRepositoryCaching(
    private val source: DetailRepository,
    private val recentlyWatchedRepository: RecentlyWatchedRepository,
    private val recordedDao: RecordedDao,
    private val favoriteRepository: FavoriteRepository,
    private val periodicRecordRepository: PeriodicRecordRepository,
    private val resources: Resources
) : DetailRepository {

    /**
     * Data-class equality makes the same id and flag hit the same entry, so locked and unlocked
     * details are cached apart.
     */
    data class DetailMarker(val id: Long, val isUnlocked: Boolean)
    data class DetailMarkerShow(val id: Long, val isUnlocked: Boolean)

    private val cache = mutableMapOf<DetailMarker, BehaviorSubject<FullDetailResponseEC2>>()
    private val cacheShow = mutableMapOf<DetailMarkerShow, BehaviorSubject<FullDetailResponseEC2>>()

    override fun getDetail(idBroadcast: Long, isUnlocked: Boolean): Single<FullDetailResponseEC2> {
        val marker = DetailMarker(idBroadcast, isUnlocked)
        /**
         * The fetch starts before the subject is stored. Its callbacks are posted to the main
         * thread, so they run after this call returns.
         */
        return (cache[marker] ?: run {
            val subject = BehaviorSubject.create<FullDetailResponseEC2>()
            
            getDetailFromNetwork(subject, idBroadcast, isUnlocked)

            cache[marker] = subject
            subject
        })
            .observeOn(Schedulers.io())
            .filter { true }
            .firstOrError()
    }

    private fun getDetailFromNetwork(
        subject: BehaviorSubject<FullDetailResponseEC2>,
        idBroadcast: Long,
        unlocked: Boolean
    ) {
        // The source runs on io, but the results and the cache removal on error happen on the main
        // thread.
        source
            .getDetail(idBroadcast, unlocked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On error the subject leaves the cache, so a later read fetches again, and the
                // callers waiting on it get the error.
                subject.onNext(it)
            }, {
                it.printStackTrace()
                cache.values.remove(subject)
                subject.onError(it)
            })
    }

    override fun getDetailByShowId(idShow: Long, isUnlocked: Boolean): Single<FullDetailResponseEC2> {
        val show = DetailMarkerShow(idShow, isUnlocked)
        return (cacheShow[show] ?: run {
            val subject = BehaviorSubject.create<FullDetailResponseEC2>()

            getDetailShowFromNetwork(subject, idShow, isUnlocked)

            cacheShow[show] = subject
            subject
        })
            .observeOn(Schedulers.io())
            .filter { true }
            .firstOrError()
    }

    private fun getDetailShowFromNetwork(
        subject: BehaviorSubject<FullDetailResponseEC2>,
        idShow: Long,
        unlocked: Boolean
    ) {
        source
            .getDetailByShowId(idShow, unlocked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                subject.onNext(it)
            }, {
                it.printStackTrace()
                // Removes the map entry whose value is this subject, so the next call for this
                // show fetches again.
                cacheShow.values.remove(subject)
                subject.onError(it)
            })
    }

    /**
     * Clears the broadcast-id cache before closing the source.
     */
    override fun close() {
        cache.clear()
        source.close()
    }
}
