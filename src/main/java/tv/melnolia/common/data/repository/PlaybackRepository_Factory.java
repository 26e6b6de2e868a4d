/*
 * Supplies PlaybackRepository instances for Dagger. get() resolves a Config and an ApiServices
 * from the stored providers and passes them, in that order, to newInstance, which calls the
 * constructor.
 */
package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.util.Config;

public final class PlaybackRepository_Factory implements Factory<PlaybackRepository> {
  private final Provider<Config> configProvider;

  private final Provider<ApiServices> apiServicesProvider;

  public PlaybackRepository_Factory(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider) {
    this.configProvider = configProvider;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public PlaybackRepository get() {
    // Each call constructs a new repository. The Config provider is queried before the ApiServices
    // provider.
    return newInstance(configProvider.get(), apiServicesProvider.get());
  }

  public static PlaybackRepository_Factory create(Provider<Config> configProvider,
      Provider<ApiServices> apiServicesProvider) {
    return new PlaybackRepository_Factory(configProvider, apiServicesProvider);
  }

  public static PlaybackRepository newInstance(Config config, ApiServices apiServices) {
    return new PlaybackRepository(config, apiServices);
  }
}
