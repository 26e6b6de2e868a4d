/*
 * Fills MyApplication's detailRepository and epgRepository fields from two Providers. The
 * constructor or create captures the providers. injectMembers then calls get on each provider,
 * detail first, and hands the results to the static inject methods. Those methods assign the
 * fields directly and can also be called on their own with ready instances. The fields are set
 * after the object is constructed, so they stay unset until injectMembers runs.
 */
package tv.melnolia.android;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.data.repository.detail.DetailRepository;
import tv.melnolia.common.data.repository.epg.EpgRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DetailRepository> detailRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  public MyApplication_MembersInjector(Provider<DetailRepository> detailRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider) {
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<DetailRepository> detailRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider) {
    return new MyApplication_MembersInjector(detailRepositoryProvider, epgRepositoryProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectDetailRepository(instance, detailRepositoryProvider.get());
    injectEpgRepository(instance, epgRepositoryProvider.get());
  }

  public static void injectDetailRepository(MyApplication instance,
      DetailRepository detailRepository) {
    instance.detailRepository = detailRepository;
  }

  public static void injectEpgRepository(MyApplication instance, EpgRepository epgRepository) {
    instance.epgRepository = epgRepository;
  }
}
