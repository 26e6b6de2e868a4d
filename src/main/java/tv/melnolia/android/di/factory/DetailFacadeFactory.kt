/*
 * Builds the detail facade that belongs to a given mode.
 */
package tv.melnolia.android.di.factory

import tv.melnolia.android.presentation.detail.DetailFacade
import tv.melnolia.android.presentation.model.DetailMode

interface DetailFacadeFactory {
    fun getInstance(mode: DetailMode): DetailFacade
}
