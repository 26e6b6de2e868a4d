/*
 * Supplies a PeriodicRecordRepository to Dagger by resolving nine dependencies through their
 * providers and passing them to RepositoryModule.getPeriodicRecordRepository. create builds a
 * factory from the module and the providers. Each get call pulls one value from every provider and
 * hands them to the static getPeriodicRecordRepository, which callers that already hold the
 * arguments can also use directly. The factory keeps no result, so every get call invokes the
 * module method again. A null return from the module method is turned into an exception instead of
 * being handed back.
 */
package tv.melnolia.android.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.common.data.database.PeriodicRecordDao;
import tv.melnolia.common.data.network.ApiServices;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.CountryRepository;
import tv.melnolia.common.data.repository.PeriodicRecordRepository;
import tv.melnolia.common.data.repository.ShowRepository;
import tv.melnolia.common.data.repository.TagRepository;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class RepositoryModule_GetPeriodicRecordRepositoryFactory implements Factory<PeriodicRecordRepository> {
  /**
   * Module whose method does the actual construction; it is fixed at construction and reused by
   * every get call.
   */
  private final RepositoryModule module;

  /**
   * The provider fields are kept but not resolved here; resolution waits until get, so a
   * dependency is only needed once a repository is asked for.
   */
  private final Provider<PeriodicRecordDao> periodicRecordDaoProvider;

  private final Provider<ApiServices> apiServicesProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<Config> configProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the module and providers without checking them; a null provider only fails, with a
   * NullPointerException, on the first get call.
   */
  public RepositoryModule_GetPeriodicRecordRepositoryFactory(RepositoryModule module,
      Provider<PeriodicRecordDao> periodicRecordDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider, Provider<Config> configProvider,
      Provider<RxBus> rxBusProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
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
    // Java evaluates arguments left to right, so providers are queried in parameter order from the
    // DAO to Resources; if one throws, the later ones are not called and the module method never
    // runs.
    return getPeriodicRecordRepository(module, periodicRecordDaoProvider.get(), apiServicesProvider.get(), channelRepositoryProvider.get(), showRepositoryProvider.get(), countryRepositoryProvider.get(), tagRepositoryProvider.get(), configProvider.get(), rxBusProvider.get(), resourcesProvider.get());
  }

  public static RepositoryModule_GetPeriodicRecordRepositoryFactory create(RepositoryModule module,
      Provider<PeriodicRecordDao> periodicRecordDaoProvider,
      Provider<ApiServices> apiServicesProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider, Provider<Config> configProvider,
      Provider<RxBus> rxBusProvider, Provider<Resources> resourcesProvider) {
    return new RepositoryModule_GetPeriodicRecordRepositoryFactory(module, periodicRecordDaoProvider, apiServicesProvider, channelRepositoryProvider, showRepositoryProvider, countryRepositoryProvider, tagRepositoryProvider, configProvider, rxBusProvider, resourcesProvider);
  }

  /**
   * Passes all nine arguments straight through, in the same order, to the module instance.
   */
  public static PeriodicRecordRepository getPeriodicRecordRepository(RepositoryModule instance,
      PeriodicRecordDao periodicRecordDao, ApiServices apiServices,
      ChannelRepository channelRepository, ShowRepository showRepository,
      CountryRepository countryRepository, TagRepository tagRepository, Config config,
      RxBus rxBus, Resources resources) {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.getPeriodicRecordRepository(periodicRecordDao, apiServices, channelRepository, showRepository, countryRepository, tagRepository, config, rxBus, resources));
  }
}
