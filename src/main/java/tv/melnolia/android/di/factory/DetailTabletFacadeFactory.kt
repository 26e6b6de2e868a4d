/*
 * Builds the tablet detail facade for a given mode.
 */
package tv.melnolia.android.di.factory

import tv.melnolia.android.presentation.detail.tablet.DetailTabletFacade
import tv.melnolia.android.presentation.model.DetailMode

interface DetailTabletFacadeFactory {
    fun getInstance(mode: DetailMode): DetailTabletFacade
}
