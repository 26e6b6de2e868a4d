package tv.melnolia.android.di.factory

import android.content.Context
import tv.melnolia.android.presentation.adapter.DetailTabletAdapter
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * Picks the tablet adapter once the detail is loaded, since the detail can change the mode.
 */
interface DetailTabletAdapterFactory {
    /**
     * Like DetailDisplayAttributesAdapterFactory, plus the channel DAO that the tablet adapter is
     * given.
     */
    fun getInstance(detailMode: DetailMode, detail: FullDetailResponseEC2, context: Context, channelDao: ChannelDao): DetailTabletAdapter
}
