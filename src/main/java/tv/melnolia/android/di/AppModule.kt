/*
 * Supplies application-level bindings from the MyApplication passed to the constructor, so the
 * component must be built with an AppModule instance.
 */
package tv.melnolia.android.di

import android.content.Context
import android.content.res.Resources
import android.net.wifi.WifiManager
import dagger.Module
import dagger.Provides
import tv.melnolia.android.MyApplication
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.ModelImpl
import tv.melnolia.common.util.Config

@Module
class AppModule(private val application: MyApplication) {

    @Provides
    fun provideApplication() = application

    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideResources(): Resources = application.resources

    /**
     * Exposes ModelImpl as Model, so Dagger must be able to construct ModelImpl itself.
     */
    @Provides
    fun providesModel(impl: ModelImpl) = impl as Model

    @Provides
    fun providesConfig() = Config

    /**
     * Unscoped, so the system service is looked up again on each injection.
     */
    @Provides
    fun providesWifiManager(): WifiManager =
        application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

}
