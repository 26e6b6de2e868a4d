package tv.melnolia.android.ui.epg

import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ViewEpgBinding
import tv.melnolia.android.ui.base.BaseFragment

/**
 * The EPG screen: the day grid of the EPG view (channels, time line and programmes).
 */
@RequiresPresenter(EpgPresenter::class)
class EpgFragment : BaseFragment<EpgPresenter, ViewEpgBinding>() {

    override val FIREBASE_SCREEN_NAME = "epg"

    /**
     * view_epg generates ViewEpgBinding, the binding type given to BaseFragment, so the layout and
     * that type must change together.
     */
    override fun onCreateLayout(): Int = R.layout.view_epg
}
