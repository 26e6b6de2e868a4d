/*
 * Supplies FavoriteRepository instances for Dagger. get() resolves six dependencies and passes
 * them in constructor order to newInstance: the favorite DAO, ApiServices, ShowRepository, Config,
 * RxBus and Resources. Because ShowRepository is one of them, building a FavoriteRepository first
 * builds or fetches a ShowRepository through its own provider.
 */
package tv.melnolia.common.data.repository;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.FavoriteDao;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<ApiServices> apiServicesProvider;

  /**
   * Depends on another repository in this package, so ShowRepository's own dependencies are
   * resolved as part of this factory's get().
   */
  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<Config> configProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Resources> resourcesProvider;

  public FavoriteRepository_Factory(Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ApiServices> apiServicesProvider, Provider<ShowRepository> showRepositoryProvider,
      Provider<Config> configProvider, Provider<RxBus> rxBusProvider,
      Provider<Resources> resourcesProvider) {
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.configProvider = configProvider;
    this.rxBusProvider = rxBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Each call constructs a new FavoriteRepository. All six providers are queried eagerly in
    // argument order, and none is deferred.
    return newInstance(favoriteDaoProvider.get(), apiServicesProvider.get(), showRepositoryProvider.get(), configProvider.get(), rxBusProvider.get(), resourcesProvider.get());
  }

  public static FavoriteRepository_Factory create(Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ApiServices> apiServicesProvider, Provider<ShowRepository> showRepositoryProvider,
      Provider<Config> configProvider, Provider<RxBus> rxBusProvider,
      Provider<Resources> resourcesProvider) {
    return new FavoriteRepository_Factory(favoriteDaoProvider, apiServicesProvider, showRepositoryProvider, configProvider, rxBusProvider, resourcesProvider);
  }

  /**
   * The parameter order here must match the constructor's, because the arguments are passed
   * straight through.
   */
  public static FavoriteRepository newInstance(FavoriteDao favoriteDao, ApiServices apiServices,
      ShowRepository showRepository, Config config, RxBus rxBus, Resources resources) {
    return new FavoriteRepository(favoriteDao, apiServices, showRepository, config, rxBus, resources);
  }
}
