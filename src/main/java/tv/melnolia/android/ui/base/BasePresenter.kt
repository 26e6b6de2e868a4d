/*
 * Base presenter built on a nucleus RxPresenter that bridges app-wide bus events into observable
 * fields for data binding. onCreate restores saved fields, injects the dependencies, builds the
 * view model and subscribes to unlock, channel, configuration and player-visibility events.
 * onResume reloads the title and re-reads orientation from the current resources. A child
 * presenter can copy this state from another presenter through setParent. Extra subscriptions go
 * through attach, and onDestroy disposes them along with the bus subscriptions.
 */
package tv.melnolia.android.ui.base

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import com.evernote.android.state.StateSaver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import nucleus5.presenter.RxPresenter
import tv.melnolia.android.MyApplication
import tv.melnolia.android.util.isPortrait
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.IsUnlockedEvent
import tv.melnolia.common.model.rxbus.NewConfiguration
import tv.melnolia.common.model.rxbus.PlayerVisibilityChangedEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.toPx

abstract class BasePresenter<ViewType : BaseViewType<*>, P, VM : BaseViewModel> : RxPresenter<ViewType>() {
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var rxBus: RxBus
    @Inject
    lateinit var model: Model
    @Inject
    lateinit var resources: Resources
    @Inject
    lateinit var recordedRepository: RecordedRepository

    /**
     * Holds subscriptions added through attach, separate from the four bus subscriptions below.
     */
    private var _disposables = CompositeDisposable()

    // A disposed container is replaced so that later subscriptions can still be attached
    private fun getDisposables(): CompositeDisposable {
        if (_disposables.isDisposed) {
            _disposables = CompositeDisposable()
        }

        return _disposables
    }

    /**
     * True once setParent has stored a presenter.
     */
    val hasParent get() = parent != null
    var parent: P? = null
    lateinit var viewModel: VM
        private set

    /**
     * Observable fields that layouts bind to; the bus handlers in onCreate and setParent keep them
     * current.
     */
    val isUnlocked = ObservableBoolean(false)
    val isRadioPlaying = ObservableBoolean(false)
    val playerBroadcastId = ObservableLong(0)
    val playerChannelId = ObservableLong(0)
    val isPortrait = ObservableBoolean(false)
    val isReallyPortrait = ObservableBoolean(false)
    val isPlaying = ObservableBoolean(false)!!

    protected abstract fun onCreateViewModel(): VM
    protected abstract fun loadTitle()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Restores fields before injection; injection must come before anything that uses model or
        // rxBus.
        StateSaver.restoreInstanceState(this, savedState)

        MyApplication.inject(this)

        viewModel = onCreateViewModel()
        viewModel.onCreate(savedState)

        // Seeds the value from the model so it is correct before any unlock event arrives.
        isUnlocked.set(model.isUnlocked)
        disposableIsUnlocked = rxBus.register(IsUnlockedEvent::class).subscribeSafe {
            isUnlocked.set(it.isUnlocked)
        }

        disposableChannelChanged = rxBus.register(ChannelChangedEvent::class).subscribeSafe {
            it.channel.let {
                // A null channel resets both ids to 0 and radio to false.
                playerBroadcastId.set(it?.currentEpg?.id ?: 0)
                playerChannelId.set(it?.id ?: 0)
                isRadioPlaying.set(it?.isRadio ?: false)
            }
        }

        disposableNewConfiguration = rxBus.register(NewConfiguration::class).subscribeSafe {
            // Tablets always count as portrait here, while isReallyPortrait keeps the true
            // orientation: a tablet in landscape gives true and false.
            isPortrait.set(Config.isTablet || it.newConfiguration.isPortrait())
            isReallyPortrait.set(it.newConfiguration.isPortrait())
        }

        disposablePlayerVisibilityChangedEvent = rxBus.register(PlayerVisibilityChangedEvent::class).subscribeSafe {
            // The view is notified only when visibility flips; a repeated value, including a first
            // event of false, calls nothing.
            val changed = isPlaying.get() != it.isVisible
            isPlaying.set(it.isVisible)
            if (changed) {
                withView { playerVisibilityChanged(it.isVisible) }
            }
        }
    }

    open fun onResume() {
        loadTitle()

        // Same tablet rule as the configuration handler, taken from the current resources.
        isPortrait.set(if (!Config.isTablet) { resources.configuration.isPortrait() } else { true })
        isReallyPortrait.set(resources.configuration.isPortrait())
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)

        // Pairs with the restore in onCreate.
        StateSaver.saveInstanceState(this, state)
        viewModel.onSave(state)
    }

    fun withView(onResult: ViewType.() -> Unit) {
        withView(onResult) {}
    }

    /**
     * Waits for the first emission whose view is attached and runs onResult on it once; if the
     * stream ends first, onError runs.
     */
    fun withView(onResult: ViewType.() -> Unit, onError: (Throwable) -> Unit) {
        view()
                .filter { view -> view.view != null }
                .map { view -> view.view!! }
                .firstOrError()
                .subscribe(onResult, onError)
    }

    open fun playerVisibilityChanged(isVisible: Boolean) { }
    open fun onParentSet(parent: P) { }

    fun toPx(dp: Int): Float {
        return dp.toPx(resources)
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    fun getDimen(id: Int): Float {
        return resources.getDimension(id)
    }

    fun getDrawable(id: Int): Drawable {
        return resources.getDrawable(id, null)
    }

    fun getDimenInt(id: Int): Int {
        return resources.getDimension(id).toInt()
    }

    /**
     * Copies the other presenter's state so this one shows the same values before any bus event
     * reaches it; onParentSet runs after the copy.
     */
    fun setParent(it: BasePresenter<*, *, *>) {
        isUnlocked.set(it.isUnlocked.get())
        isRadioPlaying.set(it.isRadioPlaying.get())
        playerBroadcastId.set(it.playerBroadcastId.get())
        playerChannelId.set(it.playerChannelId.get())
        isPortrait.set(it.isPortrait.get())
        isReallyPortrait.set(it.isReallyPortrait.get())
        isPortrait.set(it.isPortrait.get())
        isPlaying.set(it.isPlaying.get())

        parent = it as P?
        if (parent == null) {
            return
        }
        onParentSet(parent!!)
    }

    /**
     * The container is replaced after disposal, so attaching after dispose() still works.
     */
    fun attach(disposable: Disposable) {
        getDisposables().add(disposable)
    }

    /**
     * Cancels only attached subscriptions; bus subscriptions keep running until onDestroy.
     */
    fun dispose() {
        getDisposables().dispose()
    }

    override fun onDestroy() {
        super.onDestroy()

        getDisposables().dispose()

        disposableIsUnlocked?.dispose()
        disposableChannelChanged?.dispose()
        disposableNewConfiguration?.dispose()
        disposablePlayerVisibilityChangedEvent?.dispose()
    }

    /**
     * Set in onCreate, hence the null-safe dispose calls.
     */
    private var disposableIsUnlocked: Disposable? = null
    private var disposableChannelChanged: Disposable? = null
    private var disposableNewConfiguration: Disposable? = null
    private var disposablePlayerVisibilityChangedEvent: Disposable? = null
}
