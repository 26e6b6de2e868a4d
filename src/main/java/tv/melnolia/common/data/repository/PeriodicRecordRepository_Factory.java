/*
 * Supplies PeriodicRecordRepository instances for Dagger from nine providers. get() resolves all
 * nine at once and passes them in constructor order to newInstance. They are the periodic record
 * DAO, ApiServices, four other repositories (channel, show, country and tag), Config, RxBus and
 * Resources. Building one PeriodicRecordRepository therefore also resolves those four repositories
 * and their own dependencies through their providers. create() only stores the providers.
 */
package tv.melnolia.common.data.repository;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.PeriodicRecordDao;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class PeriodicRecordRepository_Factory implements Factory<PeriodicRecordRepository> {
  private final Provider<PeriodicRecordDao> periodicRecordDaoProvider;

  private final Provider<ApiServices> apiServicesProvider;

  /**
   * Injected repositories follow. Each is resolved through its own provider, so it may or may not
   * be shared with other objects, depending on its scope.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<Config> configProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Resources> resourcesProvider;

  public PeriodicRecordRepository_Factory(
      Provider<PeriodicRecordDao> periodicRecordDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider, Provider<Config> configProvider,
      Provider<RxBus> rxBusProvider, Provider<Resources> resourcesProvider) {
    this.periodicRecordDaoProvider = periodicRecordDaoProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.configProvider = configProvider;
    this.rxBusProvider = rxBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PeriodicRecordRepository get() {
    // Each call constructs a new repository. All nine providers are queried eagerly, in argument
    // order, starting with the DAO. None of them is wrapped in Lazy.
    return newInstance(periodicRecordDaoProvider.get(), apiServicesProvider.get(), channelRepositoryProvider.get(), showRepositoryProvider.get(), countryRepositoryProvider.get(), tagRepositoryProvider.get(), configProvider.get(), rxBusProvider.get(), resourcesProvider.get());
  }

  /**
   * Stores the nine providers without calling any of them.
   */
  public static PeriodicRecordRepository_Factory create(
      Provider<PeriodicRecordDao> periodicRecordDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider, Provider<Config> configProvider,
      Provider<RxBus> rxBusProvider, Provider<Resources> resourcesProvider) {
    return new PeriodicRecordRepository_Factory(periodicRecordDaoProvider, apiServicesProvider, channelRepositoryProvider, showRepositoryProvider, countryRepositoryProvider, tagRepositoryProvider, configProvider, rxBusProvider, resourcesProvider);
  }

  /**
   * The arguments go straight to the constructor, so their order here must match its parameters.
   */
  public static PeriodicRecordRepository newInstance(
      PeriodicRecordDao periodicRecordDao, ApiServices apiServices,
      ChannelRepository channelRepository, ShowRepository showRepository,
      CountryRepository countryRepository, TagRepository tagRepository, Config config,
      RxBus rxBus, Resources resources) {
    return new PeriodicRecordRepository(periodicRecordDao, apiServices, channelRepository, showRepository, countryRepository, tagRepository, config, rxBus, resources);
  }
}
