/*
 * Builds the base request for special EPG lookups. It takes the source and the mutable map of
 * special EPG ids from EpgIdQueryRepository, pulls the first map entry's key out as a separate
 * field, and adds the device's language priority.
 */
package tv.melnolia.common.data.repository

import android.content.Context

import io.reactivex.Single

import tv.melnolia.common.model.entity.BaseSpecialEpgRequestEC2
import tv.melnolia.common.util.getLngPriority

open class BaseEC2Repository(private val epgIdQueryRepository: EpgIdQueryRepository,
                             private val context: Context
) {

    fun getBaseSpecialEpgRequest(isUnlocked: Boolean): Single<BaseSpecialEpgRequestEC2>
    {
        return epgIdQueryRepository.getSpecialEpgIdsAsync(isUnlocked).map {
            val source = it.first
            val specialEpgs = it.second
            // The first entry's key is taken out of the map and sent separately
            val firstKey = specialEpgs.entries.firstOrNull()?.key ?: 0
            specialEpgs.remove(firstKey)
            BaseSpecialEpgRequestEC2(
                firstKey,
                0,
                source,
                specialEpgs,
                context.getLngPriority()
            )
        }
    }

}
