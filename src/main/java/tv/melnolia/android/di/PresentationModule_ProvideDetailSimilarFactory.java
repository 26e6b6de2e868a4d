/*
 * Supplies a DetailSimilarFacadeFactory for Dagger by resolving a DetailRepository and a
 * DetailSimilarAttributesAdapter and passing both to PresentationModule.provideDetailSimilar. It
 * has the fewest inputs of the detail factories here and, like them, keeps no instance between
 * get() calls.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.android.di.factory.DetailSimilarFacadeFactory;
import tv.melnolia.android.presentation.adapter.DetailSimilarAttributesAdapter;
import tv.melnolia.common.data.repository.detail.DetailRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentationModule_ProvideDetailSimilarFactory implements Factory<DetailSimilarFacadeFactory> {
  private final PresentationModule module;

  private final Provider<DetailRepository> detailRepositoryProvider;

  private final Provider<DetailSimilarAttributesAdapter> adapterProvider;

  // Holds the providers only; resolution waits until get().
  public PresentationModule_ProvideDetailSimilarFactory(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<DetailSimilarAttributesAdapter> adapterProvider) {
    this.module = module;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DetailSimilarFacadeFactory get() {
    // The repository provider is called before the adapter provider, and both are called on every
    // get().
    return provideDetailSimilar(module, detailRepositoryProvider.get(), adapterProvider.get());
  }

  public static PresentationModule_ProvideDetailSimilarFactory create(PresentationModule module,
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<DetailSimilarAttributesAdapter> adapterProvider) {
    return new PresentationModule_ProvideDetailSimilarFactory(module, detailRepositoryProvider, adapterProvider);
  }

  public static DetailSimilarFacadeFactory provideDetailSimilar(PresentationModule instance,
      DetailRepository detailRepository, DetailSimilarAttributesAdapter adapter) {
    // NullPointerException is thrown if the module yields null; the repository and adapter are
    // passed without null checks.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailSimilar(detailRepository, adapter));
  }
}
