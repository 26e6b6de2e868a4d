/*
 * Assembles the DashboardFacade for Dagger from eight dependencies: a DashboardChannelAdapter and
 * the search, tag, recently watched, recorded, dashboard carousel, favorite and periodic record
 * repositories. get() resolves each one through its provider and passes them to
 * PresentationModule.provideDashboard, which builds the facade. The static create and
 * provideDashboard methods let the component either wire providers or pass resolved instances
 * directly. No facade is stored, so every get() resolves all eight dependencies again and yields
 * whatever the module returns.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.android.presentation.adapter.DashboardChannelAdapter;
import tv.melnolia.android.presentation.dashboard.DashboardFacade;
import tv.melnolia.common.data.repository.DashboardCarouselRepository;
import tv.melnolia.common.data.repository.FavoriteRepository;
import tv.melnolia.common.data.repository.PeriodicRecordRepository;
import tv.melnolia.common.data.repository.RecentlyWatchedRepository;
import tv.melnolia.common.data.repository.RecordedRepository;
import tv.melnolia.common.data.repository.SearchRepository;
import tv.melnolia.common.data.repository.TagRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentationModule_ProvideDashboardFactory implements Factory<DashboardFacade> {
  // Module whose provideDashboard method does the actual construction; the same module is used by
  // every get() call.
  private final PresentationModule module;

  private final Provider<SearchRepository> searchProvider;

  private final Provider<TagRepository> tagProvider;

  private final Provider<RecentlyWatchedRepository> recentProvider;

  private final Provider<RecordedRepository> recordedProvider;

  private final Provider<DashboardChannelAdapter> adapterProvider;

  private final Provider<DashboardCarouselRepository> dashboardCarouselProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<PeriodicRecordRepository> periodicRecordsProvider;

  // Stores the providers without calling them. Nothing is resolved until get() runs, so
  // construction never triggers repository creation.
  public PresentationModule_ProvideDashboardFactory(PresentationModule module,
      Provider<SearchRepository> searchProvider, Provider<TagRepository> tagProvider,
      Provider<RecentlyWatchedRepository> recentProvider,
      Provider<RecordedRepository> recordedProvider,
      Provider<DashboardChannelAdapter> adapterProvider,
      Provider<DashboardCarouselRepository> dashboardCarouselProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<PeriodicRecordRepository> periodicRecordsProvider) {
    this.module = module;
    this.searchProvider = searchProvider;
    this.tagProvider = tagProvider;
    this.recentProvider = recentProvider;
    this.recordedProvider = recordedProvider;
    this.adapterProvider = adapterProvider;
    this.dashboardCarouselProvider = dashboardCarouselProvider;
    this.favoritesProvider = favoritesProvider;
    this.periodicRecordsProvider = periodicRecordsProvider;
  }

  @Override
  public DashboardFacade get() {
    // Providers are called left to right in parameter order. For example, a failure creating the
    // tag repository means the recently watched, recorded, adapter, carousel, favorite and
    // periodic record providers are never called.
    return provideDashboard(module, searchProvider.get(), tagProvider.get(), recentProvider.get(), recordedProvider.get(), adapterProvider.get(), dashboardCarouselProvider.get(), favoritesProvider.get(), periodicRecordsProvider.get());
  }

  public static PresentationModule_ProvideDashboardFactory create(PresentationModule module,
      Provider<SearchRepository> searchProvider, Provider<TagRepository> tagProvider,
      Provider<RecentlyWatchedRepository> recentProvider,
      Provider<RecordedRepository> recordedProvider,
      Provider<DashboardChannelAdapter> adapterProvider,
      Provider<DashboardCarouselRepository> dashboardCarouselProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<PeriodicRecordRepository> periodicRecordsProvider) {
    // Keeps the same parameter order as the constructor; because each provider has a distinct type
    // argument, a swapped argument fails to compile.
    return new PresentationModule_ProvideDashboardFactory(module, searchProvider, tagProvider, recentProvider, recordedProvider, adapterProvider, dashboardCarouselProvider, favoritesProvider, periodicRecordsProvider);
  }

  public static DashboardFacade provideDashboard(PresentationModule instance,
      SearchRepository search, TagRepository tag, RecentlyWatchedRepository recent,
      RecordedRepository recorded, DashboardChannelAdapter adapter,
      DashboardCarouselRepository dashboardCarousel, FavoriteRepository favorites,
      PeriodicRecordRepository periodicRecords) {
    // Throws NullPointerException when the module returns a null facade, so injection sites can
    // rely on a non-null DashboardFacade.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboard(search, tag, recent, recorded, adapter, dashboardCarousel, favorites, periodicRecords));
  }
}
