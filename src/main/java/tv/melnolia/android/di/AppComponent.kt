/*
 * Declares the application-wide Dagger component that builds its object graph from the six listed
 * modules and fills the @Inject members of the app, the Glide module, activities, fragments and
 * presenters passed to its inject methods. Dagger generates the implementation at compile time.
 * Each inject method takes exactly one argument, which is what ComponentReflectionInjector relies
 * on to map a target's class to its method. Bindings marked @Singleton in the modules live once
 * per built component instance.
 */
package tv.melnolia.android.di

import dagger.Component
import javax.inject.Singleton
import tv.melnolia.android.MyApplication
import tv.melnolia.android.MyGlideModule
import tv.melnolia.android.ui.dashboard.DashboardFragment
import tv.melnolia.android.ui.dashboard.DashboardPresenter
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.detail.DetailPresenter
import tv.melnolia.android.ui.detail.EpisodesFragment
import tv.melnolia.android.ui.detail.EpisodesPresenter
import tv.melnolia.android.ui.detail.SimilarFragment
import tv.melnolia.android.ui.detail.SimilarPresenter
import tv.melnolia.android.ui.detail.dialog.SelectChannelDialogFragment
import tv.melnolia.android.ui.detail.dialog.SelectChannelDialogPresenter
import tv.melnolia.android.ui.detail.tablet.DetailTabletFragment
import tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter
import tv.melnolia.android.ui.epg.EpgFragment
import tv.melnolia.android.ui.epg.EpgPresenter
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter
import tv.melnolia.android.ui.grid.GridFragment
import tv.melnolia.android.ui.grid.GridPresenter
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.home.HomePresenter
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.live.LivePresenter
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.login.LoginPresenter
import tv.melnolia.android.ui.player.PlayerFragment
import tv.melnolia.android.ui.player.PlayerPresenter
import tv.melnolia.android.ui.recording.RecordingFragment
import tv.melnolia.android.ui.recording.RecordingPresenter
import tv.melnolia.android.ui.recording.tablet.RecordingTabletFragment
import tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.android.ui.search.SearchPresenter
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.android.ui.splash.SplashScreenPresenter
import tv.melnolia.android.ui.unlock.UnlockActivity
import tv.melnolia.android.ui.unlock.UnlockScreenPresenter

@Singleton
@Component(modules = [
    AppModule::class,
    DatabaseModule::class,
    NetworkModule::class,
    PresentationModule::class,
    RepositoryModule::class,
    AdapterModule::class
])
interface AppComponent {
    /**
     * Dagger injects only the members visible on the declared parameter type, so a subclass passed
     * here gets its parent's fields filled but not fields it declares itself.
     */
    fun inject(x: MyApplication)
    fun inject(x: MyGlideModule)


    /**
     * Fragments and their presenters are registered in pairs; a new screen needs its methods added
     * here before anything can inject into it, or reflection-based injection throws for that
     * class.
     */
    fun inject(x: DashboardFragment)
    fun inject(x: DashboardPresenter)
    fun inject(x: DetailFragment)
    fun inject(x: DetailPresenter)
    fun inject(x: EpisodesFragment)
    fun inject(x: EpisodesPresenter)
    fun inject(x: SimilarFragment)
    fun inject(x: SimilarPresenter)
    fun inject(x: SelectChannelDialogFragment)
    fun inject(x: SelectChannelDialogPresenter)

    fun inject(x: DetailTabletFragment)
    fun inject(x: DetailTabletPresenter)
    fun inject(x: EpgFragment)
    fun inject(x: EpgPresenter)

    fun inject(x: ObsoleteEpgFragment)
    fun inject(x: ObsoleteEpgPresenter)
    fun inject(x: GridFragment)
    fun inject(x: GridPresenter)

    fun inject(x: HomeActivity)
    fun inject(x: HomePresenter)
    fun inject(x: LiveFragment)
    fun inject(x: LivePresenter)
    fun inject(x: LoginActivity)
    fun inject(x: LoginPresenter)
    fun inject(x: PlayerFragment)
    fun inject(x: PlayerPresenter)


    fun inject(x: RecordingFragment)
    fun inject(x: RecordingPresenter)
    fun inject(x: RecordingTabletFragment)
    fun inject(x: RecordingTabletPresenter)
    fun inject(x: SearchFragment)
    fun inject(x: SearchPresenter)
    fun inject(x: SplashActivity)
    fun inject(x: SplashScreenPresenter)
    fun inject(x: UnlockActivity)
    fun inject(x: UnlockScreenPresenter)



}
