/*
 * Supplies a Moshi instance to Dagger by delegating to NetworkModule; get() and the static provide
 * method both go through the module's provideMoshi$app_primetvRelease.
 */
package tv.melnolia.android.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMoshi$app_primetvReleaseFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshi$app_primetvReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi$app_primetvRelease(module);
  }

  public static NetworkModule_ProvideMoshi$app_primetvReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMoshi$app_primetvReleaseFactory(module);
  }

  public static Moshi provideMoshi$app_primetvRelease(NetworkModule instance) {
    // Throws NullPointerException if the module method returns null, so a null Moshi never reaches
    // a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi$app_primetvRelease());
  }
}
