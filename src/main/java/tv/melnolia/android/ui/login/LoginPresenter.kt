/*
 * Runs the login screen. It checks that the configured API host can be reached over a socket,
 * checks that the username and password fields are filled in, and logs in through the settings
 * repository. A boolean resource decides whether the login sends the password alone or the
 * username, password and brand. A successful login reopens the splash screen, while a
 * sync-finished event for today goes straight to the home screen. The view model holds the typed
 * text, the connectivity flag and the loading state, which is switched on and off around the login
 * call.
 */
package tv.melnolia.android.ui.login

import android.net.Uri
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy
import javax.inject.Inject
import retrofit2.adapter.rxjava2.HttpException
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.android.util.getErrorMessage
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.applySchedulers
import tv.melnolia.common.util.subscribeSafe

class LoginPresenter : BasePresenter<LoginActivity, Any, LoginPresenter.ViewModel>() {
    @Inject lateinit var config: Config
    @Inject lateinit var settingsRepo: SettingsRepository

    /**
     * The view model starts in the loaded state and only enters loading once a login call is
     * subscribed.
     */
    override fun onCreateViewModel() = ViewModel().apply { setLoaded() }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Connectivity is checked against the configured API server, not the library's outside default host
        val api = Uri.parse(config.mainApiUrl)
        // Uri.getPort returns -1 when the URL has no port, so an https URL without a port checks
        // 443, any other scheme checks 80, and an explicit port is kept as given.
        attach(ReactiveNetwork
                .observeInternetConnectivity(InternetObservingSettings.builder().host(api.host).port(api.port.takeIf { it > 0 } ?: if (api.scheme.equals("https", true)) 443 else 80)
                        .strategy(SocketInternetObservingStrategy()).build())
                .applySchedulers()
                .subscribeSafe { viewModel.isInternetConnected.set(it) })

        // This stream uses plain subscribe rather than subscribeSafe, so the error lambda below is
        // its only failure handling, and it marks loading as failed.
        attach(rxBus.register(SyncDayFinishedEvent::class)
                .filter { it.isToday() } // only include current day
                .subscribe(
                        { finishSync() },
                        {
                            it.printStackTrace()
                            viewModel.setLoadingFailed()
                        }
                ))

        withView {
            withBinding {
                // The keyboard is hidden only when focus leaves this field and the username field
                // doesn't have it, so moving between the two fields keeps it open; an error is
                // cleared on any focus change once the field holds non-blank text.
                loginPasswordField.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus && !loginUsernameField.hasFocus()) {
                        hideKeyboard(v)
                    }
                    viewModel?.password?.get()?.let {
                        if (!it.isBlank()) {
                            loginPasswordLayout.error = null
                            loginPasswordLayout.isErrorEnabled = false
                        }
                    }
                }

                // Mirrors the password listener with the roles of the two fields swapped.
                loginUsernameField.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus && !loginPasswordField.hasFocus()) {
                        hideKeyboard(v)
                    }
                    viewModel?.userName?.get()?.let {
                        if (!it.isBlank()) {
                            loginUsernameLayout.error = null
                            loginUsernameLayout.isErrorEnabled = false
                        }
                    }
                }
            }

            fixEditTextPadding()
        }
    }

    override fun loadTitle() {} // No title displayed

    // Button's onclick listener
    fun onLoginClick() {
        // Both fields must be non-blank to get here, even in code-pairing mode where only the
        // password is sent; brand carries the brand id.
        evaluateFields()?.let { (brand, userName, password) ->
            val loginRx = if (context.resources.getBoolean(R.bool.pairingWithCode))
                    settingsRepo.login(password)
            else
                    settingsRepo.login(userName, password, brand)
            // doOnSubscribe shows loading before the request, and both outcomes reset to loaded
            // before the subscriber's own handlers below run.
            attach(loginRx
                    .applySchedulers()
                    .doOnSuccess { viewModel.setLoaded() }
                    .doOnError { viewModel.setLoaded() }
                    .doOnSubscribe { viewModel.setLoading() }
                    .subscribe(
                            { Timber.d(it.toString())
                                withView {
                                    SplashActivity.start(this)
                                    finish()
                                }
                            },
                            { var message = ""
                                // HTTP errors take their message from the response error body; any
                                // other failure shows the server-unreachable string instead.
                                if(it is HttpException) {

                                    val response = it.response()

                                    message = response?.errorBody().getErrorMessage(resources)
                                }
                                else
                                {
                                    withView {
                                        message = getString(R.string.dialog_server_unreachable_message)
                                    }

                                }
                                withView {
                                    snackbar(message)
                                }

                                Timber.e(it)
                            }
                    ))
        }
    }

    /**
     * Clears the old errors first, then checks both fields before returning, so a blank username
     * and a blank password are flagged together; returns null if either is blank. config.brandId
     * must parse as an Int, or toInt throws.
     */
    private fun evaluateFields(): ApiPairingLogin? {
        val userName = viewModel.userName.get() ?: ""
        val password = viewModel.password.get() ?: ""

        var error = false
        withView { resetErrors() }

        if (userName.isBlank()) {
            withView { setUserNameError() }
            error = true
        }
        if (password.isBlank()) {
            withView { setPasswordError() }
            error = true
        }
        return if (error) null else ApiPairingLogin(config.brandId.toInt(), userName, password)
    }

    // sync of today finished, open the home screen
    private fun finishSync() {
        withView {
            HomeActivity.start(this)
            finish()
        }
    }

    inner class ViewModel : LoadingViewModel() {
        /**
         * Starts true, so the connection is taken as up until the first socket check reports
         * otherwise.
         */
        val isInternetConnected = ObservableBoolean(true) as ObservableBoolean
        /**
         * Both fields start null, and evaluateFields reads null as empty text.
         */
        val userName = ObservableField<String>()
        val password = ObservableField<String>()
    }
}
