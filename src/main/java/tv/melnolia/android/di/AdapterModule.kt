/*
 * Dagger module that binds each detail adapter and adapter factory interface to its
 * implementation. Each @Provides method builds a new instance every time it is injected.
 */
package tv.melnolia.android.di

import android.content.Context

import dagger.Module
import dagger.Provides

import tv.melnolia.android.di.factory.DetailDisplayAttributesAdapterFactory
import tv.melnolia.android.di.factory.DetailDisplayAttributesAdapterFactoryImpl
import tv.melnolia.android.di.factory.DetailTabletAdapterFactory
import tv.melnolia.android.di.factory.DetailTabletAdapterFactoryImpl
import tv.melnolia.android.presentation.adapter.DetailEpisodesAttributesAdapter
import tv.melnolia.android.presentation.adapter.DetailEpisodesAttributesAdapterImpl
import tv.melnolia.android.presentation.adapter.DetailSimilarAttributesAdapter
import tv.melnolia.android.presentation.adapter.DetailSimilarAttributesAdapterImpl

/**
 * The adapters and adapter factories of the presentation layer that have no @Inject constructor
 * (GridChannelAdapter, DashboardChannelAdapter and DetailStateAndEventsAdapter have one). Unscoped:
 * they keep no state.
 */
@Module
class AdapterModule {

    @Provides
    fun provideDetailDisplayAttributesAdapterFactory(): DetailDisplayAttributesAdapterFactory =
        DetailDisplayAttributesAdapterFactoryImpl()

    @Provides
    fun provideDetailTabletAdapterFactory(): DetailTabletAdapterFactory =
        DetailTabletAdapterFactoryImpl()

    /**
     * This is the only binding here with a dependency. It needs a Context binding in the component
     * that installs this module.
     */
    @Provides
    fun provideDetailEpisodesAttributesAdapter(context: Context): DetailEpisodesAttributesAdapter =
        DetailEpisodesAttributesAdapterImpl(context)

    /**
     * This adapter takes no constructor arguments, so any injection gets a fresh, independent
     * instance.
     */
    @Provides
    fun provideDetailSimilarAttributesAdapter(): DetailSimilarAttributesAdapter =
        DetailSimilarAttributesAdapterImpl()
}
