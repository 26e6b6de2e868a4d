/*
 * Supplies DashboardCarouselRepository instances for Dagger. get() resolves the carousel DAO and
 * an Android Resources object from their providers and passes both to newInstance, which calls the
 * constructor directly.
 */
package tv.melnolia.common.data.repository;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.DashboardCarouselDao;

public final class DashboardCarouselRepository_Factory implements Factory<DashboardCarouselRepository> {
  private final Provider<DashboardCarouselDao> dashboardCarouselDaoProvider;

  private final Provider<Resources> resourcesProvider;

  public DashboardCarouselRepository_Factory(
      Provider<DashboardCarouselDao> dashboardCarouselDaoProvider,
      Provider<Resources> resourcesProvider) {
    this.dashboardCarouselDaoProvider = dashboardCarouselDaoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DashboardCarouselRepository get() {
    // Each call builds a new repository. The providers are queried in argument order, and their
    // scope decides whether the DAO and Resources are shared.
    return newInstance(dashboardCarouselDaoProvider.get(), resourcesProvider.get());
  }

  /**
   * Only wraps the providers. None of them is called until get().
   */
  public static DashboardCarouselRepository_Factory create(
      Provider<DashboardCarouselDao> dashboardCarouselDaoProvider,
      Provider<Resources> resourcesProvider) {
    return new DashboardCarouselRepository_Factory(dashboardCarouselDaoProvider, resourcesProvider);
  }

  public static DashboardCarouselRepository newInstance(
      DashboardCarouselDao dashboardCarouselDao, Resources resources) {
    return new DashboardCarouselRepository(dashboardCarouselDao, resources);
  }
}
