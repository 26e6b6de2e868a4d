/*
 * Chooses the tablet detail adapter from the mode and hands the same context and channelDao to
 * whichever adapter it builds. General and GeneralShow modes are swapped for a Specific mode of
 * the shown broadcast when related broadcasts are one-time. Specific modes pass through unchanged.
 */
package tv.melnolia.android.di.factory

import android.content.Context

import tv.melnolia.android.presentation.adapter.DetailTabletAdapter
import tv.melnolia.android.presentation.adapter.DetailTabletAdapterImpl
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.FullDetailResponseEC2

class DetailTabletAdapterFactoryImpl : DetailTabletAdapterFactory {
    override fun getInstance(
        detailMode: DetailMode,
        detail: FullDetailResponseEC2,
        context: Context,
        channelDao: ChannelDao
    ): DetailTabletAdapter {
        // Only the mode given to the adapter can differ between branches; the context and DAO are
        // always the caller's.
        return when (detailMode) {
            is DetailMode.General -> detailMode.adaptGeneral(detail, context, channelDao)
            is DetailMode.GeneralShow -> detailMode.adaptGeneral(detail, context, channelDao)
            is DetailMode.Specific -> DetailTabletAdapterImpl(
                detailMode,
                context,
                channelDao
            )
        }
    }

    // A one-time broadcast is shown as a specific detail of that broadcast
    private fun DetailMode.adaptGeneral(
        detail: FullDetailResponseEC2,
        context: Context,
        channelDao: ChannelDao
    ) =
        if (detail.related_broadcasts?.isOnetime == true)
            /**
             * For a General mode whose detail has broadcast id 42 and isOnetime true, this builds
             * the adapter with Specific(42). A null related_broadcasts keeps the original mode.
             */
            DetailTabletAdapterImpl(
                DetailMode.Specific(detail.broadcast.id), context, channelDao
            )
        else
            DetailTabletAdapterImpl(
                this, context, channelDao
            )
}
