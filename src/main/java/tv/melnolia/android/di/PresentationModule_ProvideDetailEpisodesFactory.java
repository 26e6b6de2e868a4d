/*
 * Supplies a DetailEpisodeFacadeFactory for Dagger by resolving a DetailRepository, an RxBus and a
 * DetailEpisodesAttributesAdapter and passing them to PresentationModule.provideDetailEpisodes.
 * Each get() resolves all three dependencies anew and calls the module again.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.android.di.factory.DetailEpisodeFacadeFactory;
import tv.melnolia.android.presentation.adapter.DetailEpisodesAttributesAdapter;
import tv.melnolia.common.data.repository.detail.DetailRepository;
import tv.melnolia.common.model.rxbus.RxBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentationModule_ProvideDetailEpisodesFactory implements Factory<DetailEpisodeFacadeFactory> {
  private final PresentationModule module;

  private final Provider<DetailRepository> detailRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<DetailEpisodesAttributesAdapter> adapterProvider;

  public PresentationModule_ProvideDetailEpisodesFactory(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider, Provider<RxBus> rxBusProvider,
      Provider<DetailEpisodesAttributesAdapter> adapterProvider) {
    // Only references are stored; no provider is called during construction.
    this.module = module;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DetailEpisodeFacadeFactory get() {
    // Dependencies are resolved in the order repository, RxBus, adapter before the module method
    // runs. A provider that throws prevents the later ones from being called.
    return provideDetailEpisodes(module, detailRepositoryProvider.get(), rxBusProvider.get(), adapterProvider.get());
  }

  public static PresentationModule_ProvideDetailEpisodesFactory create(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider, Provider<RxBus> rxBusProvider,
      Provider<DetailEpisodesAttributesAdapter> adapterProvider) {
    return new PresentationModule_ProvideDetailEpisodesFactory(module, detailRepositoryProvider, rxBusProvider, adapterProvider);
  }

  public static DetailEpisodeFacadeFactory provideDetailEpisodes(PresentationModule instance,
      DetailRepository detailRepository, RxBus rxBus, DetailEpisodesAttributesAdapter adapter) {
    // A null DetailEpisodeFacadeFactory from the module results in NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailEpisodes(detailRepository, rxBus, adapter));
  }
}
