package tv.melnolia.android.ui.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import nucleus5.factory.PresenterFactory
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.view.PresenterLifecycleDelegate
import tv.melnolia.android.BR
import tv.melnolia.android.MyApplication
import tv.melnolia.android.ui.unlock.UnlockActivity
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PeriodicRecord

/**
 * Base of every screen activity: injects itself, creates its presenter through the nucleus
 * delegate (kept across configuration changes), inflates its layout with the presenter and view
 * model bound, and offers dialogs, snackbars, PIN unlock and permission requests to its fragments.
 */
abstract class BaseActivity<P : BasePresenter<*, *, *>, Binding : ViewDataBinding> :
    AppCompatActivity(),
    BaseViewType<Binding> {

    companion object {
        /**
         * Request code of the PIN screen and the result it returns when the PIN was right.
         */
        const val PIN_OK = Activity.RESULT_FIRST_USER

        /**
         * Key of the delegate's state, written in onSaveInstanceState and read back in onCreate.
         */
        private const val PRESENTER_STATE_KEY = "presenter_state"
        /**
         * Request code matched in onRequestPermissionsResult. Only one pair of callbacks is kept,
         * so a request started before the answer replaces the pending pair.
         */
        private const val PERMISSION_REQUEST = 100
    }

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var model: Model

    /**
     * javaClass is the runtime subclass, so the presenter class comes from that subclass's nucleus
     * presenter annotation.
     */
    private val presenterDelegate =
        PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.fromViewClass(javaClass))

    val presenter: P
        get() = presenterDelegate.presenter

    lateinit var binding: Binding

    /**
     * screen name reported to Firebase; null reports none
     */
    abstract val FIREBASE_SCREEN_NAME: String?

    /**
     * layout resource inflated in onCreate
     */
    protected abstract fun onCreateLayout(): Int

    /**
     * Runs once the layout is inflated and bound.
     */
    protected open fun Binding.initialize() {}

    abstract fun goToPipMode()

    /**
     * gives module access to everything inside the binding in one call
     */
    fun <ReturnType> withBinding(body: Binding.() -> ReturnType): ReturnType =
        binding.run { body() }

    // Waits for the PIN screen's answer
    private var unlockCallback: (() -> Unit)? = null
    // Waits for the answer of the permission request in progress
    private var permissionCallbacks: Pair<() -> Unit, () -> Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first, so model and settingsRepository are set before anything below reads
        // them.
        MyApplication.inject(this)

        // The presenter is injected before use; a null factory yields a null presenter.
        val presenterFactory = presenterDelegate.presenterFactory
        presenterDelegate.presenterFactory = PresenterFactory {
            presenterFactory?.createPresenter()?.also { MyApplication.inject(it) }
        }
        // Before the first presenter read, so the presenter kept over a configuration change is
        // found again instead of a new one being created.
        savedInstanceState?.let {
            presenterDelegate.onRestoreInstanceState(it.getBundle(PRESENTER_STATE_KEY))
        }
        super.onCreate(savedInstanceState)

        // The layout needs the content view set after super.onCreate; the first read of presenter
        // below creates it or finds the kept one.
        binding = DataBindingUtil.setContentView(this, onCreateLayout())
        // binds the presenter and its view model to the layout variables
        binding.setVariable(BR.presenter, presenter)
        binding.setVariable(BR.viewModel, presenter.viewModel)
        // Runs last, so subclasses see the bound presenter and view model.
        binding.initialize()
    }

    override fun onResume() {
        // Notifies the presenter before it gets the view, as the fragments do.
        presenter.onResume()
        super.onResume()
        // The delegate hands this activity to the presenter as its view only after super.onResume.
        presenterDelegate.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        // The delegate drops the view from the presenter here.
        presenterDelegate.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key onCreate reads, so the kept presenter is found again.
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the presenter for the next instance of this activity.
        presenterDelegate.onDestroy(!isChangingConfigurations)
    }

    /**
     * builds a new dialog in the app's style
     * @return builder, dialog builder which allows for additional construction
     */
    override fun dialog(): AlertDialog.Builder = AlertDialog.Builder(this)

    /**
     * shows a dialog that only reports a failure and can be closed
     */
    override fun failureDialog(title: Int): AlertDialog =
        dialog()
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, null)
            .show()

    /**
     * A snackbar with no extra setup.
     */
    override fun snackbar(message: Int, duration: Int): Snackbar = snackbar(message, duration) {}

    override fun snackbar(message: String, duration: Int): Snackbar = snackbar(message, duration) {}

    /**
     * Shows a snackbar on this screen's layout; f runs on it before it is shown.
     */
    fun snackbar(@StringRes message: Int, duration: Int, f: Snackbar.() -> Unit): Snackbar =
        snackbar(getString(message), duration, f)

    /**
     * f runs before show, so actions and colours set in it apply to the first display. binding
     * must be inflated, so this cannot be called before onCreate.
     */
    fun snackbar(message: String, duration: Int, f: Snackbar.() -> Unit): Snackbar =
        Snackbar.make(binding.root, message, duration).apply(f).also { it.show() }

    /**
     * Runs callback at once when no PIN is asked for or the app is unlocked already; otherwise
     * after the right PIN was entered on the PIN screen, which unlocks the app.
     */
    override fun unlock(checkPin: Boolean, callback: () -> Unit) {
        if (!checkPin || model.isUnlocked) {
            callback()
        } else {
            // Only one callback waits; a second unlock before the PIN screen answers replaces it.
            unlockCallback = callback
            UnlockActivity.start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PIN_OK) {
            // Cleared on any answer, so a cancelled PIN screen drops the callback and it never
            // runs twice.
            val callback = unlockCallback
            unlockCallback = null
            if (resultCode == PIN_OK) {
                // A right PIN unlocks the whole app, so later unlock calls run their callback at
                // once.
                model.isUnlocked = true
                callback?.invoke()
            }
        }
    }

    /**
     * Asks for the permission; when the user turned it down before, the explanation is shown first.
     */
    fun requestPermission(
        permission: String,
        explanation: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        if (isGranted(permission)) {
            onGranted()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // Not cancellable, so one of the two buttons always answers: OK goes on to the system
            // request, Cancel calls onDenied.
            dialog()
                .setMessage(explanation)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requestPermissionSoft(permission, onGranted, onDenied)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onDenied() }
                .setCancelable(false)
                .show()
        } else {
            requestPermissionSoft(permission, onGranted, onDenied)
        }
    }

    /**
     * Asks for the permission without any explanation.
     */
    fun requestPermissionSoft(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        if (isGranted(permission)) {
            onGranted()
        } else {
            permissionCallbacks = onGranted to onDenied
            ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_REQUEST)
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) {
            // With no callbacks waiting, for instance in a new instance of this activity, the
            // answer is dropped.
            val callbacks = permissionCallbacks ?: return
            permissionCallbacks = null
            // An empty result, as when the request was interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callbacks.first()
            } else {
                callbacks.second()
            }
        }
    }

    /**
     * channel selection is shown by fragments, not by activities
     */
    override fun showSelectChannelDialog(
        choices: List<Channel>,
        periodicRecords: List<PeriodicRecord>,
        callback: (id: Long, once: Boolean) -> Unit
    ) {
    }

    /**
     * Does nothing, like showSelectChannelDialog, as activities show no channel selection.
     */
    override fun updateSelectChannelDialogPeriodicRecords(periodicRecords: List<PeriodicRecord>) {
    }
}
