/*
 * A series name and number that supports model comparison and builds a localized title from the
 * number.
 */
package tv.melnolia.common.model.entity

import android.content.res.Resources
import tv.melnolia.android.R
import tv.melnolia.common.model.base.ComparableModel

data class Series(
        var name_series: String?,
        var number_series: Int?
) : ComparableModel<Series> {

	fun getSeriesTitle(resources: Resources): String {
		// A null number falls back to the unassigned-series string. For example, number 3 is
		// formatted into the numbered template.
		return if (number_series != null) {
			resources.getString(R.string.program_detail_series_number, number_series)
		} else {
			resources.getString(R.string.program_detail_unassigned_series)
		}
	}

	override fun sameAs(other: Series): Boolean {
		if(name_series != other.name_series) return false
		if(number_series != other.number_series) return false
		return true
	}

	/**
	 * Both checks cover the same two fields, so the results always agree.
	 */
	override fun contentSameAs(other: Series): Boolean = this == other
}
