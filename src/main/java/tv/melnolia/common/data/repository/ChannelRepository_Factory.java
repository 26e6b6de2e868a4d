/*
 * Supplies ChannelRepository instances for Dagger. get() takes a ChannelDao, a GroupChannelDao and
 * a Config from the stored providers and hands them, in that order, to newInstance, which calls
 * the constructor.
 */
package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;
import tv.melnolia.common.data.database.GroupChannelDao;
import tv.melnolia.common.util.Config;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ChannelDao> daoProvider;

  private final Provider<GroupChannelDao> groupChannelDaoProvider;

  private final Provider<Config> configProvider;

  public ChannelRepository_Factory(Provider<ChannelDao> daoProvider,
      Provider<GroupChannelDao> groupChannelDaoProvider, Provider<Config> configProvider) {
    this.daoProvider = daoProvider;
    this.groupChannelDaoProvider = groupChannelDaoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ChannelRepository get() {
    // Each call constructs a new repository. The providers are queried on every call, and their
    // scope decides whether the dependencies are shared.
    return newInstance(daoProvider.get(), groupChannelDaoProvider.get(), configProvider.get());
  }

  /**
   * Only stores the providers. None of them is queried until get().
   */
  public static ChannelRepository_Factory create(Provider<ChannelDao> daoProvider,
      Provider<GroupChannelDao> groupChannelDaoProvider, Provider<Config> configProvider) {
    return new ChannelRepository_Factory(daoProvider, groupChannelDaoProvider, configProvider);
  }

  public static ChannelRepository newInstance(ChannelDao dao,
      GroupChannelDao groupChannelDao, Config config) {
    return new ChannelRepository(dao, groupChannelDao, config);
  }
}
