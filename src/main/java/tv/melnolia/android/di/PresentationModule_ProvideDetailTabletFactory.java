/*
 * Provides a DetailTabletFacadeFactory for Dagger by resolving a DetailRepository, a
 * DetailTabletAdapterFactory, an Android Context, an RxBus and a ChannelDao, then calling
 * PresentationModule.provideDetailTablet. It is the only detail factory in this package that takes
 * a ChannelDao input. No instance is cached, so every get() repeats all five lookups and the
 * module call.
 */
package tv.melnolia.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.android.di.factory.DetailTabletAdapterFactory;
import tv.melnolia.android.di.factory.DetailTabletFacadeFactory;
import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.repository.detail.DetailRepository;
import tv.melnolia.common.model.rxbus.RxBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentationModule_ProvideDetailTabletFactory implements Factory<DetailTabletFacadeFactory> {
  private final PresentationModule module;

  private final Provider<DetailRepository> detailRepositoryProvider;

  private final Provider<DetailTabletAdapterFactory> adapterFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxBus> rxBusProvider;

  // The ChannelDao is passed straight through to the module; this class never calls it.
  private final Provider<ChannelDao> channelDaoProvider;

  public PresentationModule_ProvideDetailTabletFactory(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<DetailTabletAdapterFactory> adapterFactoryProvider, Provider<Context> contextProvider,
      Provider<RxBus> rxBusProvider, Provider<ChannelDao> channelDaoProvider) {
    // Construction only stores references; no provider runs here.
    this.module = module;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.contextProvider = contextProvider;
    this.rxBusProvider = rxBusProvider;
    this.channelDaoProvider = channelDaoProvider;
  }

  @Override
  public DetailTabletFacadeFactory get() {
    // Providers run left to right: repository, adapter factory, Context, RxBus, ChannelDao. If one
    // throws, the ones after it are not called and no facade factory is built.
    return provideDetailTablet(module, detailRepositoryProvider.get(), adapterFactoryProvider.get(), contextProvider.get(), rxBusProvider.get(), channelDaoProvider.get());
  }

  public static PresentationModule_ProvideDetailTabletFactory create(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<DetailTabletAdapterFactory> adapterFactoryProvider, Provider<Context> contextProvider,
      Provider<RxBus> rxBusProvider, Provider<ChannelDao> channelDaoProvider) {
    return new PresentationModule_ProvideDetailTabletFactory(module, detailRepositoryProvider, adapterFactoryProvider, contextProvider, rxBusProvider, channelDaoProvider);
  }

  public static DetailTabletFacadeFactory provideDetailTablet(PresentationModule instance,
      DetailRepository detailRepository, DetailTabletAdapterFactory adapterFactory, Context context,
      RxBus rxBus, ChannelDao channelDao) {
    // A null result from provideDetailTablet raises NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailTablet(detailRepository, adapterFactory, context, rxBus, channelDao));
  }
}
