/*
 * Sets up app-wide objects when the process starts: Kotpref, the Dagger component and a reflection
 * injector over that component. It then injects the two repositories into the application itself.
 * The companion holds the component and injector, so code with no reference to the application can
 * still call inject.
 */
package tv.melnolia.android

import android.app.Application
import com.chibatching.kotpref.Kotpref
import tv.melnolia.android.di.AppComponent
import tv.melnolia.android.di.AppModule
import tv.melnolia.android.di.ComponentReflectionInjector
import tv.melnolia.android.di.DaggerAppComponent
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import javax.inject.Inject

/**
 * Builds the Dagger component with AppModule(this) and injects fragments, activities and
 * presenters through inject(Any), which picks the component's method by the target's class.
 */
open class MyApplication : Application() {

    @Inject
    lateinit var detailRepository: DetailRepository

    @Inject
    lateinit var epgRepository: EpgRepository

    override fun onCreate() {
        super.onCreate()
        // Kotpref needs a context before any Kotpref model reads or writes preferences, so this
        // runs first.
        Kotpref.init(this)
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        // The injector wraps the component built on the line above. Calling inject before onCreate
        // reaches this line throws, because the lateinit injector is still unset.
        injector = ComponentReflectionInjector(AppComponent::class.java, component)
        // Fills detailRepository and epgRepository from the component.
        component.inject(this)
    }

    companion object {
        lateinit var component: AppComponent
        private lateinit var injector: ComponentReflectionInjector<AppComponent>

        @JvmStatic
        fun inject(target: Any) = injector.inject(target)
    }
}
