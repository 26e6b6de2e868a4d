package tv.melnolia.android.ui.detail

import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.base.BasePresenter

/**
 * A screen of the detail that is known by its title, such as the similar programmes or the
 * episodes.
 */
abstract class TitledFragment<P : BasePresenter<*, *, *>, B : ViewDataBinding> : BaseFragment<P, B>() {

    /**
     * A string resource id, not the text itself; it has to be resolved before it is shown.
     */
    @get:StringRes
    abstract val title: Int
}
