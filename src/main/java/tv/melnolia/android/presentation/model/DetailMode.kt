/*
 * Picks what a detail view loads, by broadcast id in two variants or by show id; each case can be
 * written to a Parcel.
 */
package tv.melnolia.android.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DetailMode : Parcelable {

    @Parcelize
    data class General(val broadcastId: Long) : DetailMode()

    @Parcelize
    data class GeneralShow(val showId: Long) : DetailMode()

    @Parcelize
    data class Specific(val broadcastId: Long) : DetailMode()

}
