/*
 * Supplies a Retrofit.Builder for Dagger, built by NetworkModule from a Moshi obtained through
 * moshiProvider. The Retrofit factory takes this builder as one of its inputs.
 */
package tv.melnolia.android.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitBuilder$app_primetvReleaseFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRetrofitBuilder$app_primetvReleaseFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Each call fetches Moshi first and then asks the module again, so callers receive whatever
    // the module returns on that call.
    return provideRetrofitBuilder$app_primetvRelease(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilder$app_primetvReleaseFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRetrofitBuilder$app_primetvReleaseFactory(module, moshiProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder$app_primetvRelease(NetworkModule instance, Moshi moshi) {
    // Rejects a null builder with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder$app_primetvRelease(moshi));
  }
}
