/*
 * Dagger bindings for the presentation layer: each provider takes repositories, adapters and
 * shared objects from the graph, builds one concrete facade or facade factory from them and
 * returns it under its interface type. No provider here is scoped, so Dagger calls the method
 * again for each injection and each consumer gets a new instance. The repositories passed in keep
 * whatever scope their own bindings declare. The detail screens are given factories rather than
 * finished facades, so their facades are built later from the dependencies captured here.
 */
package tv.melnolia.android.di

import android.content.Context

import dagger.Module
import dagger.Provides

import tv.melnolia.android.di.factory.DetailDisplayAttributesAdapterFactory
import tv.melnolia.android.di.factory.DetailEpisodeFacadeFactory
import tv.melnolia.android.di.factory.DetailEpisodeFacadeFactoryImpl
import tv.melnolia.android.di.factory.DetailFacadeFactory
import tv.melnolia.android.di.factory.DetailFacadeFactoryImpl
import tv.melnolia.android.di.factory.DetailSimilarFacadeFactory
import tv.melnolia.android.di.factory.DetailSimilarFacadeFactoryImpl
import tv.melnolia.android.di.factory.DetailTabletAdapterFactory
import tv.melnolia.android.di.factory.DetailTabletFacadeFactory
import tv.melnolia.android.di.factory.DetailTabletFacadeFactoryImpl
import tv.melnolia.android.presentation.adapter.DashboardChannelAdapter
import tv.melnolia.android.presentation.adapter.DetailEpisodesAttributesAdapter
import tv.melnolia.android.presentation.adapter.DetailSimilarAttributesAdapter
import tv.melnolia.android.presentation.adapter.DetailStateAndEventsAdapter
import tv.melnolia.android.presentation.adapter.GridChannelAdapter
import tv.melnolia.android.presentation.dashboard.DashboardFacade
import tv.melnolia.android.presentation.dashboard.DashboardFacadeImpl
import tv.melnolia.android.presentation.grid.GridFacade
import tv.melnolia.android.presentation.grid.GridFacadeImpl
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.repository.DashboardCarouselRepository
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.SearchRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.model.rxbus.RxBus

@Module
class PresentationModule {

    @Provides
    fun provideDashboard(
        search: SearchRepository,
        tag: TagRepository,
        recent: RecentlyWatchedRepository,
        recorded: RecordedRepository,
        adapter: DashboardChannelAdapter,
        dashboardCarousel: DashboardCarouselRepository,
        favorites: FavoriteRepository,
        periodicRecords: PeriodicRecordRepository
    ): DashboardFacade {
        // Arguments are passed by position, so their order must match the DashboardFacadeImpl
        // constructor's parameter list rather than the order of this method's parameters.
        return DashboardFacadeImpl(
            search,
            tag,
            recent,
            recorded,
            adapter,
            dashboardCarousel,
            favorites,
            periodicRecords
        )
    }

    @Provides
    fun provideGrid(
        search: SearchRepository,
        tag: TagRepository,
        recent: RecentlyWatchedRepository,
        recorded: RecordedRepository,
        adapter: GridChannelAdapter,
        periodicRecorded: PeriodicRecordRepository,
        favorite: FavoriteRepository
    ): GridFacade {
        // The grid constructor takes the periodic-record and favorite repositories before the
        // adapter, so the argument order here differs from the parameter order above.
        return GridFacadeImpl(
            search,
            tag,
            recent,
            recorded,
            periodicRecorded,
            favorite,
            adapter
        )
    }

    /**
     * Returns a factory rather than a facade: DetailFacadeFactoryImpl receives these five
     * dependencies once, when this provider runs, and uses them for every facade it produces.
     */
    @Provides
    fun provideDetail(
        detailRepository: DetailRepository,
        detailDisplayAttributesAdapterFactory: DetailDisplayAttributesAdapterFactory,
        rxBus: RxBus,
        detailStateAndEventsAdapter: DetailStateAndEventsAdapter,
        context: Context
    ): DetailFacadeFactory {
        return DetailFacadeFactoryImpl(
            detailRepository,
            detailDisplayAttributesAdapterFactory,
            rxBus,
            detailStateAndEventsAdapter,
            context
        )
    }

    @Provides
    fun provideDetailEpisodes(
        detailRepository: DetailRepository,
        rxBus: RxBus,
        adapter: DetailEpisodesAttributesAdapter
    ): DetailEpisodeFacadeFactory {
        // The constructor takes the adapter before rxBus, the reverse of this method's parameter
        // order.
        return DetailEpisodeFacadeFactoryImpl(detailRepository, adapter, rxBus)
    }

    @Provides
    fun provideDetailSimilar(
        detailRepository: DetailRepository,
        adapter: DetailSimilarAttributesAdapter
    ): DetailSimilarFacadeFactory {
        // Unlike the other detail factories, this one gets neither RxBus nor Context.
        return DetailSimilarFacadeFactoryImpl(detailRepository, adapter)
    }

    @Provides
    fun provideDetailTablet(
        detailRepository: DetailRepository,
        adapterFactory: DetailTabletAdapterFactory,
        context: Context,
        rxBus: RxBus,
        channelDao: ChannelDao
    ) : DetailTabletFacadeFactory {
        // Among these providers, only the tablet factory receives ChannelDao directly. rxBus is
        // passed before context here, which is not the order of the parameter list.
        return DetailTabletFacadeFactoryImpl(detailRepository, adapterFactory, rxBus, context, channelDao)
    }

}
