/*
 * Builds a RecentlyWatchedCache for Dagger from six providers. get() resolves five of them at call
 * time and passes their values in constructor order to newInstance. It does not resolve the
 * EpgRepository provider; it wraps it in DoubleCheck.lazy, so that repository is created only when
 * the cache first calls get() on the Lazy. After that first call, the same instance is reused for
 * that cache. create() only stores the providers and calls none of them.
 */
package tv.melnolia.common.data.live;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.RecordedDao;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.epg.EpgRepository;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class RecentlyWatchedCache_Factory implements Factory<RecentlyWatchedCache> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<ApiServices> apiServicesProvider;

  private final Provider<Config> configProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  /**
   * Unlike the EPG repository, the channel repository is resolved eagerly on every get().
   */
  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<RecordedDao> recordedDaoProvider;

  public RecentlyWatchedCache_Factory(Provider<RxBus> rxBusProvider,
      Provider<ApiServices> apiServicesProvider, Provider<Config> configProvider,
      Provider<EpgRepository> epgRepoProvider, Provider<ChannelRepository> channelRepoProvider,
      Provider<RecordedDao> recordedDaoProvider) {
    this.rxBusProvider = rxBusProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.configProvider = configProvider;
    this.epgRepoProvider = epgRepoProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.recordedDaoProvider = recordedDaoProvider;
  }

  @Override
  public RecentlyWatchedCache get() {
    // Each call constructs a new cache and a new Lazy around epgRepoProvider. The other five
    // providers are queried in argument order, and whether they return shared instances depends on
    // how they are scoped.
    return newInstance(rxBusProvider.get(), apiServicesProvider.get(), configProvider.get(), DoubleCheck.lazy(epgRepoProvider), channelRepoProvider.get(), recordedDaoProvider.get());
  }

  public static RecentlyWatchedCache_Factory create(Provider<RxBus> rxBusProvider,
      Provider<ApiServices> apiServicesProvider, Provider<Config> configProvider,
      Provider<EpgRepository> epgRepoProvider, Provider<ChannelRepository> channelRepoProvider,
      Provider<RecordedDao> recordedDaoProvider) {
    return new RecentlyWatchedCache_Factory(rxBusProvider, apiServicesProvider, configProvider, epgRepoProvider, channelRepoProvider, recordedDaoProvider);
  }

  /**
   * Takes the EPG repository as a Lazy. Callers that have a plain instance must wrap it
   * themselves.
   */
  public static RecentlyWatchedCache newInstance(RxBus rxBus, ApiServices apiServices,
      Config config, Lazy<EpgRepository> epgRepo, ChannelRepository channelRepo,
      RecordedDao recordedDao) {
    return new RecentlyWatchedCache(rxBus, apiServices, config, epgRepo, channelRepo, recordedDao);
  }
}
