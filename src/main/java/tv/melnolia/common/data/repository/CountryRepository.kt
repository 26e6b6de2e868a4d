/*
 * Looks up countries through CountryDao, either one by id as a Maybe or, for a list of ids, as one
 * comma-separated string of names.
 */
package tv.melnolia.common.data.repository

import android.content.Context

import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Singleton

import tv.melnolia.common.data.database.CountryDao
import tv.melnolia.common.model.entity.Country

@Singleton
class CountryRepository @Inject constructor(private val countryDao: CountryDao,
                                            private val context: Context
) {
    fun getCountryById(countryId: Long): Maybe<Country> {
        return countryDao.getCountryById(countryId)
    }

    fun getCountrysStringByIds(countryIds: List<Int>?): String? {
        // Null and empty id lists return null at once, without querying the DAO.
        if (countryIds == null || countryIds.size == 0)
            return null
        val countryStringBuilder = StringBuilder()
        // A synchronous DAO call. Names are joined in the order the DAO returns them, so names A
        // and B give "A, B". If no country matches, the result is an empty string rather than
        // null.
        val list = countryDao.getCountriesByIds(countryIds)
        list.forEach {
            if (countryStringBuilder.isNotEmpty())
                countryStringBuilder.append(", ")
            countryStringBuilder.append(it.name)
        }
        return countryStringBuilder.toString()
    }
}
