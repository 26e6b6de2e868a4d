/*
 * Supplies GroupChRepository instances for Dagger. get() resolves a GroupChDao and a
 * GroupChannelDao from the stored providers and passes them to newInstance, which calls the
 * constructor.
 */
package tv.melnolia.common.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.GroupChDao;
import tv.melnolia.common.data.database.GroupChannelDao;

public final class GroupChRepository_Factory implements Factory<GroupChRepository> {
  private final Provider<GroupChDao> groupChDaoProvider;

  private final Provider<GroupChannelDao> groupChannelDaoProvider;

  public GroupChRepository_Factory(Provider<GroupChDao> groupChDaoProvider,
      Provider<GroupChannelDao> groupChannelDaoProvider) {
    this.groupChDaoProvider = groupChDaoProvider;
    this.groupChannelDaoProvider = groupChannelDaoProvider;
  }

  @Override
  public GroupChRepository get() {
    // Each call builds a new repository. The GroupChDao provider is queried before the
    // GroupChannelDao provider.
    return newInstance(groupChDaoProvider.get(), groupChannelDaoProvider.get());
  }

  /**
   * Only stores the two providers. Nothing is resolved until get().
   */
  public static GroupChRepository_Factory create(Provider<GroupChDao> groupChDaoProvider,
      Provider<GroupChannelDao> groupChannelDaoProvider) {
    return new GroupChRepository_Factory(groupChDaoProvider, groupChannelDaoProvider);
  }

  public static GroupChRepository newInstance(GroupChDao groupChDao,
      GroupChannelDao groupChannelDao) {
    return new GroupChRepository(groupChDao, groupChannelDao);
  }
}
