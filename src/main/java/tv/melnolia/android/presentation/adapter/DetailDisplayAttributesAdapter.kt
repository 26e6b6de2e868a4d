/*
 * Maps a loaded detail response to the attributes the detail screen shows.
 */
package tv.melnolia.android.presentation.adapter

import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.common.model.entity.FullDetailResponseEC2

interface DetailDisplayAttributesAdapter {
    fun adapt(detail: FullDetailResponseEC2): DetailDisplayAttributes
}
