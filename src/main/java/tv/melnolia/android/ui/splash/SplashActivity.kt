/*
 * Declares a splash screen activity tied to SplashScreenPresenter, with empty binding setup and a
 * no-op picture-in-picture hook. Two companion launchers restart the app's task on it, and one of
 * them also attaches an error message as an extra.
 */
package tv.melnolia.android.ui.splash

import android.content.Context
import android.content.Intent

import nucleus5.factory.RequiresPresenter

import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivitySplashBinding
import tv.melnolia.android.ui.base.BaseActivity

@RequiresPresenter(SplashScreenPresenter::class)
class SplashActivity : BaseActivity<SplashScreenPresenter, ActivitySplashBinding>() {

    override fun onCreateLayout() = R.layout.activity_splash

    override fun goToPipMode() = Unit

    override fun ActivitySplashBinding.initialize() {}

    override val FIREBASE_SCREEN_NAME: String? = null

    companion object {
        const val ERROR_MESSAGE_EXTRA = "error_message_extra"
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK wipes the existing back stack, so the splash
            // becomes the only activity; NEW_TASK also lets a non-activity context start it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun start(context: Context, errorMessage: String) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(ERROR_MESSAGE_EXTRA, errorMessage)
            context.startActivity(intent)
        }
    }
}
