/*
 * Lets Dagger obtain a ShowRepository from RepositoryModule.getShowRepository, which needs an
 * ApiDetailServices, an EpgIdQueryRepository and a Context. get resolves the three providers at
 * call time and routes them through the static getShowRepository, the same path a caller with
 * ready values can take. No repository is kept between calls, and a null from the module method
 * becomes an exception.
 */
package tv.melnolia.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.common.data.network.ApiDetailServices;
import tv.melnolia.common.data.repository.EpgIdQueryRepository;
import tv.melnolia.common.data.repository.ShowRepository;

public final class RepositoryModule_GetShowRepositoryFactory implements Factory<ShowRepository> {
  private final RepositoryModule module;

  private final Provider<ApiDetailServices> apiDetailServicesProvider;

  private final Provider<EpgIdQueryRepository> epgIdQueryRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_GetShowRepositoryFactory(RepositoryModule module,
      Provider<ApiDetailServices> apiDetailServicesProvider,
      Provider<EpgIdQueryRepository> epgIdQueryRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiDetailServicesProvider = apiDetailServicesProvider;
    this.epgIdQueryRepositoryProvider = epgIdQueryRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowRepository get() {
    // Arguments are evaluated left to right: detail API, then EPG id query repository, then
    // context; a throwing provider stops the rest.
    return getShowRepository(module, apiDetailServicesProvider.get(), epgIdQueryRepositoryProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_GetShowRepositoryFactory create(RepositoryModule module,
      Provider<ApiDetailServices> apiDetailServicesProvider,
      Provider<EpgIdQueryRepository> epgIdQueryRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RepositoryModule_GetShowRepositoryFactory(module, apiDetailServicesProvider, epgIdQueryRepositoryProvider, contextProvider);
  }

  public static ShowRepository getShowRepository(RepositoryModule instance,
      ApiDetailServices apiDetailServices, EpgIdQueryRepository epgIdQueryRepository,
      Context context) {
    // A null result from the module method throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.getShowRepository(apiDetailServices, epgIdQueryRepository, context));
  }
}
