/*
 * Builds the tablet detail facade for a mode. It creates a DetailTabletFacadeImpl and wraps it in
 * DetailTabletFacadeState, so callers only ever see the wrapper. Both layers get the same
 * repository, adapter factory, context and channel DAO.
 */
package tv.melnolia.android.di.factory

import android.content.Context
import tv.melnolia.android.presentation.detail.tablet.DetailTabletFacade
import tv.melnolia.android.presentation.detail.tablet.DetailTabletFacadeImpl
import tv.melnolia.android.presentation.detail.tablet.DetailTabletFacadeState
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.rxbus.RxBus

/**
 * The tablet facade of the mode, with its states and episodes followed by DetailTabletFacadeState.
 */
class DetailTabletFacadeFactoryImpl(
    private val detailRepository: DetailRepository,
    private val adapterFactory: DetailTabletAdapterFactory,
    private val rxBus: RxBus,
    private val context: Context,
    private val channelDao: ChannelDao
) : DetailTabletFacadeFactory {

    /**
     * The mode reaches the inner facade and the wrapper alike. Only the wrapper gets the bus.
     */
    override fun getInstance(mode: DetailMode): DetailTabletFacade =
        DetailTabletFacadeState(
            mode,
            DetailTabletFacadeImpl(mode, detailRepository, adapterFactory, context, channelDao),
            detailRepository,
            adapterFactory,
            context,
            channelDao,
            rxBus
        )
}
