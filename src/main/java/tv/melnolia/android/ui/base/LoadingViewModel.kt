package tv.melnolia.android.ui.base

import androidx.databinding.Bindable
import tv.melnolia.android.BR

/**
 * View model of a screen that loads its content: exactly one of loading, loaded and loadingFailed
 * is true once a load has started, none before.
 */
open class LoadingViewModel : BaseViewModel() {

    /**
     * One stage instead of three flags, so at most one flag can be true.
     */
    private var stage = Stage.NONE

    @get:Bindable
    val loading: Boolean
        get() = stage == Stage.LOADING

    @get:Bindable
    val loaded: Boolean
        get() = stage == Stage.LOADED

    @get:Bindable
    val loadingFailed: Boolean
        get() = stage == Stage.FAILED

    fun setLoading() = setStage(Stage.LOADING)

    fun setLoaded() = setStage(Stage.LOADED)

    fun setLoadingFailed() = setStage(Stage.FAILED)

    private fun setStage(newStage: Stage) {
        // Setting the current stage again notifies nothing.
        if (stage == newStage) return
        stage = newStage
        // All three are notified, because any change of stage flips two of them.
        notifyPropertyChanged(BR.loading)
        notifyPropertyChanged(BR.loaded)
        notifyPropertyChanged(BR.loadingFailed)
    }

    private enum class Stage { NONE, LOADING, LOADED, FAILED }
}
