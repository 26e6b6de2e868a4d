/*
 * Builds the detail facade for a mode in two layers. First a source facade is chosen: the specific
 * one for a single broadcast, the general one for both general modes. Then that source is wrapped
 * in DetailFacadeState together with the bus, the repository and the state-and-events adapter.
 * Each call makes new objects, and only the repository and the adapter factory are shared by both
 * layers.
 */
package tv.melnolia.android.di.factory

import android.content.Context
import tv.melnolia.android.presentation.adapter.DetailStateAndEventsAdapter
import tv.melnolia.android.presentation.detail.DetailFacade
import tv.melnolia.android.presentation.detail.DetailFacadeGeneral
import tv.melnolia.android.presentation.detail.DetailFacadeSpecific
import tv.melnolia.android.presentation.detail.DetailFacadeState
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.rxbus.RxBus

/**
 * The facade of the mode (one broadcast, or the programme in general), with its states followed
 * by DetailFacadeState.
 */
class DetailFacadeFactoryImpl(
    private val detailRepository: DetailRepository,
    private val adapterFactory: DetailDisplayAttributesAdapterFactory,
    private val rxBus: RxBus,
    private val detailStateAndEventsAdapter: DetailStateAndEventsAdapter,
    private val context: Context
) : DetailFacadeFactory {

    override fun getInstance(mode: DetailMode): DetailFacade {
        // Because this when is used as a value, it must cover every DetailMode subtype. A new mode
        // will not compile until it is handled here.
        val source = when (mode) {
            is DetailMode.Specific -> DetailFacadeSpecific(mode, detailRepository, adapterFactory, context)
            is DetailMode.General,
            is DetailMode.GeneralShow -> DetailFacadeGeneral(mode, detailRepository, adapterFactory, context)
        }
        // Callers always get the wrapper, never the bare source. The wrapper also receives the
        // mode and the repository directly.
        return DetailFacadeState(mode, source, rxBus, detailRepository, detailStateAndEventsAdapter)
    }
}
