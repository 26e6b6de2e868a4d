/*
 * Declares the PIN unlock screen, which binds UnlockScreenPresenter, leaves picture-in-picture and
 * binding setup empty, and is launched for a result through its companion.
 */
package tv.melnolia.android.ui.unlock

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import nucleus5.factory.RequiresPresenter

import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivityUnlockBinding
import tv.melnolia.android.ui.base.BaseActivity

@RequiresPresenter(UnlockScreenPresenter::class)
class UnlockActivity : BaseActivity<UnlockScreenPresenter, ActivityUnlockBinding>() {

    override fun onCreateLayout() = R.layout.activity_unlock

    override fun goToPipMode() = Unit

    override fun ActivityUnlockBinding.initialize() {
    }

    override val FIREBASE_SCREEN_NAME = "channel_lock"

    companion object {
        fun start(activity: AppCompatActivity) {
            // PIN_OK is the request code here, and the presenter returns the same constant as its
            // result code, so the caller can match both against one value.
            activity.startActivityForResult(Intent(activity, UnlockActivity::class.java), BaseActivity.PIN_OK)
        }
    }
}
