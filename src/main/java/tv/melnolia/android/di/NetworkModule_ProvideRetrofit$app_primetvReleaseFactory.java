/*
 * Produces the Retrofit array for Dagger by fetching a Retrofit.Builder, the OkHttpClient array
 * and a Config from providers and passing them to NetworkModule's
 * provideRetrofit$app_primetvRelease. Its inputs come from the builder and client factories, so
 * requesting it also pulls those dependencies. Each get() repeats the provider lookups and the
 * module call.
 */
package tv.melnolia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tv.melnolia.common.util.Config;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofit$app_primetvReleaseFactory implements Factory<Retrofit[]> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient[]> okHttpClientProvider;

  private final Provider<Config> configProvider;

  public NetworkModule_ProvideRetrofit$app_primetvReleaseFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient[]> okHttpClientProvider, Provider<Config> configProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit[] get() {
    // The builder provider is queried before the client array and Config. This class holds no
    // instance, so any reuse of the builder or clients depends on the providers passed to the
    // constructor.
    return provideRetrofit$app_primetvRelease(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$app_primetvReleaseFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient[]> okHttpClientProvider, Provider<Config> configProvider) {
    return new NetworkModule_ProvideRetrofit$app_primetvReleaseFactory(module, retrofitBuilderProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit[] provideRetrofit$app_primetvRelease(NetworkModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient[] okHttpClient, Config config) {
    // Only the returned array reference is null-checked; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$app_primetvRelease(retrofitBuilder, okHttpClient, config));
  }
}
