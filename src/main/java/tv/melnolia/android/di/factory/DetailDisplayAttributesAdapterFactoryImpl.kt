/*
 * Picks the display-attributes adapter for a detail screen from its mode. A Specific mode passes
 * straight through. A General or GeneralShow mode becomes a Specific mode for the shown broadcast
 * when the related broadcasts are flagged one-time. Otherwise the caller's mode is kept.
 */
package tv.melnolia.android.di.factory

import android.content.Context

import tv.melnolia.android.presentation.adapter.DetailDisplayAttributesAdapter
import tv.melnolia.android.presentation.adapter.DetailDisplayAttributesAdapterImpl
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.model.entity.FullDetailResponseEC2

class DetailDisplayAttributesAdapterFactoryImpl : DetailDisplayAttributesAdapterFactory {
    override fun getInstance(
        detailMode: DetailMode,
        detail: FullDetailResponseEC2,
        context: Context
    ): DetailDisplayAttributesAdapter {
        // Only the two general modes read detail; the Specific branch never looks at it.
        return when (detailMode) {
            is DetailMode.GeneralShow -> detailMode.adaptGeneral(detail, context)
            is DetailMode.General -> detailMode.adaptGeneral(detail, context)
            is DetailMode.Specific -> DetailDisplayAttributesAdapterImpl(detailMode, context)
        }
    }

    // A one-time broadcast is shown as a specific detail of that broadcast
    private fun DetailMode.adaptGeneral(detail: FullDetailResponseEC2, context: Context) =
        if (detail.related_broadcasts?.isOnetime == true)
            /**
             * A null related_broadcasts or a null isOnetime fails the `== true` test, so the
             * caller's mode is kept.
             */
            DetailDisplayAttributesAdapterImpl(
                DetailMode.Specific(detail.broadcast.id),
                context
            )
        else
            DetailDisplayAttributesAdapterImpl(this, context)
}
