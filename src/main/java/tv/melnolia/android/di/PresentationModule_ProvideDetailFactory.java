/*
 * Provides a DetailFacadeFactory for Dagger, built by PresentationModule.provideDetail from a
 * DetailRepository, a DetailDisplayAttributesAdapterFactory, an RxBus, a
 * DetailStateAndEventsAdapter and an Android Context. get() pulls each input from its provider and
 * delegates to the module. create and the static provideDetail let the component either hand over
 * providers or call with resolved values. Nothing is cached here, so repeated get() calls repeat
 * every lookup and the module call.
 */
package tv.melnolia.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.android.di.factory.DetailDisplayAttributesAdapterFactory;
import tv.melnolia.android.di.factory.DetailFacadeFactory;
import tv.melnolia.android.presentation.adapter.DetailStateAndEventsAdapter;
import tv.melnolia.common.data.repository.detail.DetailRepository;
import tv.melnolia.common.model.rxbus.RxBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentationModule_ProvideDetailFactory implements Factory<DetailFacadeFactory> {
  private final PresentationModule module;

  private final Provider<DetailRepository> detailRepositoryProvider;

  // Supplies a factory type rather than a finished adapter; the module receives the
  // DetailDisplayAttributesAdapterFactory object itself.
  private final Provider<DetailDisplayAttributesAdapterFactory> detailDisplayAttributesAdapterFactoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<DetailStateAndEventsAdapter> detailStateAndEventsAdapterProvider;

  // Context comes through a provider like the other inputs, so which Context instance arrives is
  // decided by the component binding, not here.
  private final Provider<Context> contextProvider;

  public PresentationModule_ProvideDetailFactory(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<DetailDisplayAttributesAdapterFactory> detailDisplayAttributesAdapterFactoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DetailStateAndEventsAdapter> detailStateAndEventsAdapterProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.detailDisplayAttributesAdapterFactoryProvider = detailDisplayAttributesAdapterFactoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.detailStateAndEventsAdapterProvider = detailStateAndEventsAdapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailFacadeFactory get() {
    // Arguments resolve left to right: repository, adapter factory, RxBus, state-and-events
    // adapter, then Context. An exception from an earlier provider skips the later ones.
    return provideDetail(module, detailRepositoryProvider.get(), detailDisplayAttributesAdapterFactoryProvider.get(), rxBusProvider.get(), detailStateAndEventsAdapterProvider.get(), contextProvider.get());
  }

  public static PresentationModule_ProvideDetailFactory create(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<DetailDisplayAttributesAdapterFactory> detailDisplayAttributesAdapterFactoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DetailStateAndEventsAdapter> detailStateAndEventsAdapterProvider,
      Provider<Context> contextProvider) {
    return new PresentationModule_ProvideDetailFactory(module, detailRepositoryProvider, detailDisplayAttributesAdapterFactoryProvider, rxBusProvider, detailStateAndEventsAdapterProvider, contextProvider);
  }

  public static DetailFacadeFactory provideDetail(PresentationModule instance,
      DetailRepository detailRepository,
      DetailDisplayAttributesAdapterFactory detailDisplayAttributesAdapterFactory, RxBus rxBus,
      DetailStateAndEventsAdapter detailStateAndEventsAdapter, Context context) {
    // A null result from the module raises NullPointerException; the inputs themselves are passed
    // through without checks.
    return Preconditions.checkNotNullFromProvides(instance.provideDetail(detailRepository, detailDisplayAttributesAdapterFactory, rxBus, detailStateAndEventsAdapter, context));
  }
}
