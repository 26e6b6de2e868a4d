/*
 * Supplies CountryRepository instances for Dagger. get() resolves a CountryDao and a Context from
 * the providers and passes them to newInstance, which calls the constructor.
 */
package tv.melnolia.common.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.melnolia.common.data.database.CountryDao;

public final class CountryRepository_Factory implements Factory<CountryRepository> {
  private final Provider<CountryDao> countryDaoProvider;

  private final Provider<Context> contextProvider;

  public CountryRepository_Factory(Provider<CountryDao> countryDaoProvider,
      Provider<Context> contextProvider) {
    this.countryDaoProvider = countryDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryRepository get() {
    // Each call constructs a new repository. The DAO provider is queried before the Context
    // provider.
    return newInstance(countryDaoProvider.get(), contextProvider.get());
  }

  public static CountryRepository_Factory create(Provider<CountryDao> countryDaoProvider,
      Provider<Context> contextProvider) {
    return new CountryRepository_Factory(countryDaoProvider, contextProvider);
  }

  public static CountryRepository newInstance(CountryDao countryDao, Context context) {
    return new CountryRepository(countryDao, context);
  }
}
