/*
 * Creates GridChannelAdapter instances from a Context and a ChannelDao, resolving both providers
 * each time get is called and forwarding them to newInstance. Nothing is stored between calls, so
 * every get call constructs a separate adapter. newInstance lets code with ready values skip the
 * providers.
 */
package tv.melnolia.android.presentation.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.ChannelDao;

public final class GridChannelAdapter_Factory implements Factory<GridChannelAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ChannelDao> daoProvider;

  public GridChannelAdapter_Factory(Provider<Context> contextProvider,
      Provider<ChannelDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public GridChannelAdapter get() {
    // The Context is fetched first, then the DAO, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), daoProvider.get());
  }

  public static GridChannelAdapter_Factory create(Provider<Context> contextProvider,
      Provider<ChannelDao> daoProvider) {
    return new GridChannelAdapter_Factory(contextProvider, daoProvider);
  }

  public static GridChannelAdapter newInstance(Context context, ChannelDao dao) {
    return new GridChannelAdapter(context, dao);
  }
}
