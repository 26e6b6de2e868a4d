package tv.melnolia.android.di.factory

import android.content.Context
import tv.melnolia.android.presentation.adapter.DetailDisplayAttributesAdapter
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * Picks the attribute adapter once the detail is loaded, since the detail can change the mode.
 */
interface DetailDisplayAttributesAdapterFactory {
    /**
     * The adapter is tied to the mode it is given. Ask again when the loaded detail changes the
     * mode.
     */
    fun getInstance(detailMode: DetailMode, detail: FullDetailResponseEC2, context: Context): DetailDisplayAttributesAdapter
}
