/*
 * Builds the OkHttpClient array for Dagger. get() takes a logging interceptor, a token
 * interceptor, a Config and an Android Context from their providers and passes them to
 * NetworkModule's provideOkHttpClient$app_primetvRelease. The static create method wires the
 * providers in. The static provide method lets callers pass already-resolved arguments without
 * providers. No instance is cached here, so each get() asks every provider again and calls the
 * module again.
 */
package tv.melnolia.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import tv.melnolia.common.data.network.TokenInterceptor;
import tv.melnolia.common.util.Config;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClient$app_primetvReleaseFactory implements Factory<OkHttpClient[]> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<Config> configProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClient$app_primetvReleaseFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider, Provider<Config> configProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient[] get() {
    // Arguments are evaluated left to right, so the providers are queried in the order logging,
    // token, config, context. A provider that throws stops the later ones from being called.
    return provideOkHttpClient$app_primetvRelease(module, loggingInterceptorProvider.get(), tokenInterceptorProvider.get(), configProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$app_primetvReleaseFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider, Provider<Config> configProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_primetvReleaseFactory(module, loggingInterceptorProvider, tokenInterceptorProvider, configProvider, contextProvider);
  }

  public static OkHttpClient[] provideOkHttpClient$app_primetvRelease(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, TokenInterceptor tokenInterceptor, Config config,
      Context context) {
    // A null array from the module triggers NullPointerException here; the elements of the array
    // are not checked.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$app_primetvRelease(loggingInterceptor, tokenInterceptor, config, context));
  }
}
