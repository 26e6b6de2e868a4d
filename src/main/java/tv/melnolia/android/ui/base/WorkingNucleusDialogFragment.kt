package tv.melnolia.android.ui.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import nucleus5.factory.PresenterFactory
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate

/**
 * Dialog fragment driving its presenter through the nucleus delegate: the presenter named by
 * RequiresPresenter is created on first use, kept across configuration changes (its id travels in
 * the saved state), has this fragment as its view while resumed, and is destroyed when the
 * fragment goes away for good.
 */
abstract class WorkingNucleusDialogFragment<P : Presenter<*>> : DialogFragment() {

    companion object {
        private const val PRESENTER_STATE_KEY = "presenter_state"
    }

    /**
     * The factory reads RequiresPresenter from the runtime class, so each subclass names its
     * presenter with that annotation.
     */
    private val presenterDelegate =
        PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.fromViewClass(javaClass))

    open fun getPresenterFactory(): PresenterFactory<P>? = presenterDelegate.presenterFactory

    /**
     * Takes effect only before the presenter is first read.
     */
    fun setPresenterFactory(presenterFactory: PresenterFactory<P>) {
        presenterDelegate.presenterFactory = presenterFactory
    }

    val presenter: P
        get() = presenterDelegate.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // With no presenter state saved under the key, getBundle gives null and that null is
            // handed on as it is.
            presenterDelegate.onRestoreInstanceState(it.getBundle(PRESENTER_STATE_KEY))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key onCreate reads, so a recreated dialog gets back the presenter
        // it had.
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
    }

    override fun onResume() {
        super.onResume()
        // The dialog is the presenter's view only from here until onPause.
        presenterDelegate.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a configuration change of the activity keeps the presenter for the next instance.
        presenterDelegate.onDestroy(!requireActivity().isChangingConfigurations)
    }
}
