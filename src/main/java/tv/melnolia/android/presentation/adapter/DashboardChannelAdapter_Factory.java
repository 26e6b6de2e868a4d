/*
 * Builds a DashboardChannelAdapter for injection by pulling a Context and a ChannelDao from their
 * providers on each get call and passing them to the adapter constructor. newInstance performs the
 * same construction for callers that hold the values directly. No adapter is cached, so each get
 * returns a new one.
 */
package tv.melnolia.android.presentation.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;

public final class DashboardChannelAdapter_Factory implements Factory<DashboardChannelAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ChannelDao> daoProvider;

  public DashboardChannelAdapter_Factory(Provider<Context> contextProvider,
      Provider<ChannelDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public DashboardChannelAdapter get() {
    // The context provider is queried before the DAO provider.
    return newInstance(contextProvider.get(), daoProvider.get());
  }

  public static DashboardChannelAdapter_Factory create(Provider<Context> contextProvider,
      Provider<ChannelDao> daoProvider) {
    return new DashboardChannelAdapter_Factory(contextProvider, daoProvider);
  }

  public static DashboardChannelAdapter newInstance(Context context, ChannelDao dao) {
    return new DashboardChannelAdapter(context, dao);
  }
}
