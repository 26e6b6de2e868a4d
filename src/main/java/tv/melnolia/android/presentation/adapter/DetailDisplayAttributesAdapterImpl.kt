/*
 * Chooses between the general and the specific text mapping from the mode the adapter was built
 * with.
 */
package tv.melnolia.android.presentation.adapter

import android.content.Context
import tv.melnolia.android.presentation.model.DetailDisplayAttributes
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * Both general modes show the programme as a whole, the specific mode the one broadcast.
 */
class DetailDisplayAttributesAdapterImpl(
    private val detailMode: DetailMode,
    private val context: Context
) : DetailDisplayAttributesAdapter {

    /**
     * The mode is fixed at construction, so one adapter always applies the same mapping. Adding a
     * DetailMode subtype will not compile until it is handled in this when.
     */
    override fun adapt(detail: FullDetailResponseEC2): DetailDisplayAttributes =
        when (detailMode) {
            is DetailMode.General,
            is DetailMode.GeneralShow -> detail.toDetailDisplayAttributesGeneral(context)
            is DetailMode.Specific -> detail.toDetailDisplayAttributesSpecific(context)
        }
}
