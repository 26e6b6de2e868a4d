package tv.melnolia.android.ui.base

import android.os.Bundle
import androidx.databinding.BaseObservable
import com.evernote.android.state.StateSaver

/**
 * View model a presenter owns and the layout binds to; it lives as long as the presenter and keeps
 * its saved fields through the presenter's saved state.
 */
abstract class BaseViewModel : BaseObservable() {

    /**
     * Subclasses that override this must call super, or their saved fields are not restored.
     */
    open fun onCreate(savedState: Bundle?) {
        StateSaver.restoreInstanceState(this, savedState)
    }

    open fun onSave(state: Bundle) {
        StateSaver.saveInstanceState(this, state)
    }
}
