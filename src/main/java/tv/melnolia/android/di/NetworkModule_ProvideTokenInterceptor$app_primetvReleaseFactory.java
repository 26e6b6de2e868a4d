/*
 * Creates the TokenInterceptor for Dagger from a Config supplied by configProvider, through
 * NetworkModule's provideTokenInterceptor$app_primetvRelease. The OkHttpClient factory takes this
 * interceptor as one of its inputs.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.melnolia.common.data.network.TokenInterceptor;
import tv.melnolia.common.util.Config;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideTokenInterceptor$app_primetvReleaseFactory implements Factory<TokenInterceptor> {
  private final NetworkModule module;

  private final Provider<Config> configProvider;

  public NetworkModule_ProvideTokenInterceptor$app_primetvReleaseFactory(NetworkModule module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public TokenInterceptor get() {
    // Config is fetched on every call, so a provider returning different Config instances yields
    // interceptors built from different settings.
    return provideTokenInterceptor$app_primetvRelease(module, configProvider.get());
  }

  public static NetworkModule_ProvideTokenInterceptor$app_primetvReleaseFactory create(NetworkModule module,
      Provider<Config> configProvider) {
    return new NetworkModule_ProvideTokenInterceptor$app_primetvReleaseFactory(module, configProvider);
  }

  public static TokenInterceptor provideTokenInterceptor$app_primetvRelease(NetworkModule instance, Config config) {
    // A null interceptor from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenInterceptor$app_primetvRelease(config));
  }
}
