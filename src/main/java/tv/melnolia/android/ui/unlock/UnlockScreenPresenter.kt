/*
 * Drives a four-field PIN entry whose fields are observable strings in the view model. Callbacks
 * registered in onCreate move focus forward as each single digit arrives. Once the fourth field
 * holds one character, the four strings are joined and checked through SettingsRepository. An
 * error shows a failure dialog and resets every field, while success returns PIN_OK to the caller
 * and finishes the activity.
 */
package tv.melnolia.android.ui.unlock

import android.os.Bundle

import androidx.databinding.ObservableField

import javax.inject.Inject

import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

class UnlockScreenPresenter : BasePresenter<UnlockActivity, Any, UnlockScreenPresenter.UnlockScreenViewModel>() {

    override fun onCreateViewModel() = UnlockScreenViewModel()

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var settings: SettingsRepository

    override fun loadTitle() = Unit

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // A typed digit moves focus to the next field; clearing fields 2-4 resets the whole PIN
        viewModel.p1.addOnPropertyChangedCallback {
            // The first field has no else branch, so clearing it alone leaves the other fields and
            // the focus untouched.
            if (!it.get().isNullOrEmpty() && it.get()!!.length == 1)
                withView { binding.etPin2.requestFocus() }
        }

        viewModel.p2.addOnPropertyChangedCallback {
            if (!it.get().isNullOrEmpty() && it.get()!!.length == 1)
                withView { binding.etPin3.requestFocus() }
            else deleteEtAndFocusFirst()
        }

        viewModel.p3.addOnPropertyChangedCallback {
            if (!it.get().isNullOrEmpty() && it.get()!!.length == 1)
                withView { binding.etPin4.requestFocus() }
            else deleteEtAndFocusFirst()
        }

        viewModel.p4.addOnPropertyChangedCallback {
            if (!it.get().isNullOrEmpty() && it.get()!!.length == 1)
                // The fourth digit triggers the check; for example, entries 1, 2, 3 and 4 join
                // into the pin "1234".
                checkPin()
            else deleteEtAndFocusFirst()
        }


    }

    /**
     * ObservableField notifies only when its value changes, so the nested resets fired by clearing
     * fields 2-4 end once every field is empty.
     */
    fun deleteEtAndFocusFirst() {
        viewModel.p1.set("")
        viewModel.p2.set("")
        viewModel.p3.set("")
        viewModel.p4.set("")
        withView { binding.etPin1.requestFocus() }
    }

    private fun checkPin() {
        val pin = viewModel.p1.get() + viewModel.p2.get() + viewModel.p3.get() + viewModel.p4.get()
        settings.isPinCorrect(pin).subscribeSafe(onError = {
            withView {
                // On error the entered digits are discarded, so the user starts over from the
                // first field.
                failureDialog(R.string.checking_pin_failed)
                deleteEtAndFocusFirst()
            }
        }) {
            withView {
                setResult(BaseActivity.PIN_OK)
                finish()
            }
        }

    }

    inner class UnlockScreenViewModel : LoadingViewModel() {
        val p1 = ObservableField<String>("")
        val p2 = ObservableField<String>("")
        val p3 = ObservableField<String>("")
        val p4 = ObservableField<String>("")

        init {
            // The view model is marked loaded at construction, because no loading step comes
            // before PIN entry.
            setLoaded()
        }
    }
}
