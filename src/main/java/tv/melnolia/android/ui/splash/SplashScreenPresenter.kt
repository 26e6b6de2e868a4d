/*
 * On creation, any error message passed in the launch intent is shown. With no stored token, Login
 * opens at once and no sync runs. Otherwise the presenter registers for SyncFinishedEvent before
 * starting the sync, so the result event is not missed. Success opens Home, a user logout opens
 * Login, and any other result marks loading as failed and shows the event's message or a default
 * one. sync is public so it can be started again.
 */
package tv.melnolia.android.ui.splash

import android.os.Bundle
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import io.reactivex.Single
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.subscribeSafe
import javax.inject.Inject

/**
 * Syncs with the server and opens Home once today's sync has finished, or Login when there is no
 * token (or the server logged the device out).
 */
class SplashScreenPresenter : BasePresenter<SplashActivity, Any, SplashScreenPresenter.SplashScreenViewModel>() {
    @Inject lateinit var config: Config
    @Inject lateinit var synchronization: Synchronization

    override fun onCreateViewModel() = SplashScreenViewModel()

    override fun loadTitle() {}

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        withView { intent.getStringExtra(SplashActivity.ERROR_MESSAGE_EXTRA)?.let { snackbar(it) } }

        if (config.token.isEmpty()) {
            openLogin()
            return
        }
        attach(rxBus.register(SyncFinishedEvent::class).subscribeSafe { onSyncFinished(it) })
        sync()
    }

    fun sync() {
        viewModel.setLoading()
        // The value returned by run is ignored; the outcome arrives as a SyncFinishedEvent, and
        // only an exception marks loading as failed here.
        attach(Single.fromCallable { synchronization.run() }.subscribeSafe(onError = { viewModel.setLoadingFailed() }))
    }

    private fun onSyncFinished(event: SyncFinishedEvent) {
        // The connection flag goes false only for a no-internet result and true for every other
        // result, including other failures.
        viewModel.isInternetConnected.set(event.type != Synchronization.RET_SYNC_NO_INTERNET)
        when (event.type) {
            Synchronization.RET_SYNC_SUCCESS -> withView {
                HomeActivity.start(this)
                finish()
            }
            Synchronization.RET_SYNC_USER_LOGOUT -> openLogin()
            else -> {
                viewModel.setLoadingFailed()
                val message = event.message ?: resources.getString(R.string.dialog_server_unreachable_message)
                withView { snackbar(message) }
            }
        }
    }

    private fun openLogin() = withView {
        LoginActivity.start(this)
        finish()
    }

    class SplashScreenViewModel : LoadingViewModel() {
        val isInternetConnected = ObservableBoolean(true)

        /** The splash shows one progress stage: the staged bar stays visible while loading. */
        @get:Bindable
        val loadingStage = false
    }
}
