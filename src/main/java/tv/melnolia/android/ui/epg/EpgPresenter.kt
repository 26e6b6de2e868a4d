package tv.melnolia.android.ui.epg

import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.common.model.rxbus.ToolbarTitle

/**
 * Presenter of the EPG screen; the time items of its layouts carry it.
 */
class EpgPresenter : BasePresenter<EpgFragment, Coordinator, EpgPresenter.ViewModel>() {

    override fun onCreateViewModel() = ViewModel()

    override fun loadTitle() {
        // The title goes over the bus to HomePresenter, which sets the toolbar; its own loadTitle
        // leaves this to the tabs.
        rxBus.post(ToolbarTitle(context.getString(R.string.tab_bar_item_program)))
    }

    inner class ViewModel : LoadingViewModel()
}
