/*
 * Login screen that a LoginPresenter is attached to through the RequiresPresenter annotation.
 * While the soft keyboard is open, it hides the top background and image so the form has room. It
 * shows error text on the username or password field and moves the keyboard to that field, and it
 * clears both errors and hides the keyboard on reset. It also reapplies the input fields' padding
 * on every resume.
 */
package tv.melnolia.android.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivityLoginBinding
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.showKeyboard
import tv.melnolia.common.util.toPx

@RequiresPresenter(LoginPresenter::class)
class LoginActivity : BaseActivity<LoginPresenter, ActivityLoginBinding>() {

    override val FIREBASE_SCREEN_NAME = "login"

    override fun goToPipMode() {
    }

    override fun onCreateLayout() = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener fires on each keyboard open or close, so the header views always follow the
        // keyboard's state.
        KeyboardVisibilityEvent.setEventListener(
                this) { isOpen ->
            if (isOpen) {
                binding.loginTopBg.visibility = View.GONE
                binding.loginTopIv.visibility = View.GONE
            } else {
                binding.loginTopBg.visibility = View.VISIBLE
                binding.loginTopIv.visibility = View.VISIBLE
            }
        }
        // Without this movement method, link spans in the subtitle text would show but not respond
        // to taps.
        binding.loginSubtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        super.onResume()
        fixEditTextPadding()
    }

    fun setUserNameError() {
        binding.loginUsernameLayout.isErrorEnabled = true
        binding.loginUsernameLayout.error = getString(R.string.error_username)
        showKeyboard(binding.loginUsernameField)
    }

    fun setPasswordError() {
        binding.loginPasswordLayout.isErrorEnabled = true
        binding.loginPasswordLayout.error = getString(R.string.error_password)
        showKeyboard(binding.loginPasswordField)
    }

    fun resetErrors() {
        binding.loginUsernameLayout.error = null
        binding.loginUsernameLayout.isErrorEnabled = false

        binding.loginPasswordLayout.error = null
        binding.loginPasswordLayout.isErrorEnabled = false

        // This no-argument call goes to the imported util function, not to the one-parameter
        // member below.
        hideKeyboard()
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Drops the top padding of the input fields and sets a fixed bottom padding once they are laid out
    fun fixEditTextPadding() {
        // post defers the change until after layout, so the left and right paddings kept are the
        // laid-out ones; 15 is converted by toPx and truncated to whole pixels.
        binding.loginUsernameField.post { binding.loginUsernameField.setPadding(binding.loginUsernameField.paddingLeft, 0, binding.loginUsernameField.paddingRight, 15.toPx(resources).toInt()) }
        binding.loginPasswordField.post { binding.loginPasswordField.setPadding(binding.loginPasswordField.paddingLeft, 0, binding.loginPasswordField.paddingRight, 15.toPx(resources).toInt()) }
    }


    companion object {

        fun start(context: Context) {
            val i = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes any
            // activities above an existing login instance in its task.
            i.flags = i.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
        }
    }
}
