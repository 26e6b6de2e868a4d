/*
 * Turns EpgIdQuery rows, filtered by isUnlocked, into epg ids in three forms: one comma-separated
 * string, a parsed int list, or ids grouped by catchup value. The int list is parsed from the
 * string form, and the grouped form reuses the int list as its first element.
 */
package tv.melnolia.common.data.repository

import android.annotation.SuppressLint
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.EpgIdQueryDao
import tv.melnolia.common.model.entity.EpgIdQuery

@Singleton
class EpgIdQueryRepository @Inject constructor(
    private val epgIdQueryDao: EpgIdQueryDao
) {

    fun getEpgIds(isUnlocked: Boolean): List<EpgIdQuery> = epgIdQueryDao.getEpgIds(isUnlocked)

    /**
     * Joins each row's epg_ids with commas, so rows "1,2" and "3" give "1,2,3", and no rows give
     * an empty string.
     */
    fun getAllEpgIds(isUnlocked: Boolean): String {
        val sb = StringBuilder()
        epgIdQueryDao.getEpgIds(isUnlocked).forEach {
            if (sb.isNotEmpty()) sb.append(",")
            sb.append(it.epg_ids)
        }
        return sb.toString()
    }

    /**
     * Does the same join as getAllEpgIds, over the DAO's Maybe.
     */
    fun getAllEpgIdsAsync(isUnlocked: Boolean): Maybe<String> {
        return epgIdQueryDao.getEpgIdsAsync(isUnlocked).map { queries ->
            val sb = StringBuilder()
            queries.forEach {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(it.epg_ids)
            }
            sb.toString()
        }
    }

    fun getAllEpgIdsAsIntListAsync(isUnlocked: Boolean): Single<MutableList<Int>> {
        return getAllEpgIdsAsync(isUnlocked).map { ids ->
            mutableListOf<Int>().apply {
                // Pieces that are not integers are skipped, so "4,,x,7" gives [4, 7].
                ids.split(",").forEach {
                    it.toIntOrNull()?.let {
                        add(it)
                    }
                }
            }
        }.toSingle()
    }

    // Returns all epg ids together with the ids grouped by their catchup value.
    @SuppressLint("CheckResult")
    fun getSpecialEpgIdsAsync(
        isUnlocked: Boolean
    ): Single<Pair<List<Int>, LinkedHashMap<Int, MutableList<Int>>>> {
        return epgIdQueryDao.getEpgIdsAsync(isUnlocked).map { queries ->
            val map = linkedMapOf<Int, MutableList<Int>>()
            queries.forEach { query ->
                mutableListOf<Int>().apply {
                    query.epg_ids.split(",").forEach {
                        it.toIntOrNull()?.let {
                            add(it)
                        }
                    }
                    // A later row with the same catchup replaces the earlier row's list, and
                    // linkedMapOf keeps the order in which each catchup first appeared.
                    map[query.catchup] = this
                }
            }
            // The full list comes from a second DAO query, and blockingGet waits for it on the
            // thread running this map.
            Pair(getAllEpgIdsAsIntListAsync(isUnlocked).blockingGet() ?: listOf(), map)
        }.toSingle()
    }
}
