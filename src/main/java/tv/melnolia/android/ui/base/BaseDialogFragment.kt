package tv.melnolia.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import nucleus5.factory.PresenterFactory
import tv.melnolia.android.BR
import tv.melnolia.android.MyApplication
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PeriodicRecord

abstract class BaseDialogFragment<P : BasePresenter<*, *, *>, Binding : ViewDataBinding> :
    WorkingNucleusDialogFragment<P>(),
    BaseViewType<Binding> {

    override fun onCreate(savedInstanceState: Bundle?) {
        MyApplication.inject(this)

        // Captures the default factory before replacing it, so the new factory can delegate to it
        // instead of calling itself.
        val presenterFactory = super.getPresenterFactory()

        // The presenter is injected before use; a null factory yields a null presenter.
        setPresenterFactory {
            createPresenter(
                presenterFactory
            )
        }

        // Runs after the factory is set, so the presenter is created through the injecting
        // factory.
        super.onCreate(savedInstanceState)

        // Restores saved fields only after the base class has handled its own state.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    private fun createPresenter(factory: PresenterFactory<P>?): P? {
        return factory?.let {
            val presenter = it.createPresenter()
            MyApplication.inject(presenter)
            presenter
        }
    }

    override fun onResume() {
        // Notifies the presenter before the base class resumes.
        presenter?.onResume()
        super.onResume()
    }

    lateinit var binding: Binding

    /**
     * whether [binding] has been inflated yet
     */
    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    /**
     * layout resource inflated in onCreateView
     */
    protected abstract fun onCreateLayout(): Int

    protected open fun Binding.initialize() {}

    protected val baseActivity: BaseActivity<*, *>
        get() = (activity as BaseActivity<*, *>)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            onCreateLayout(),
            container,
            false
        )
        // binds the presenter and its view model to the layout variables
        binding.setVariable(BR.presenter, presenter)
        // The view model is bound as null when there is no presenter.
        binding.setVariable(BR.viewModel, presenter?.viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has assigned binding, so subclasses may access it here.
        binding.initialize()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Saves annotated fields after the base class state, mirroring the restore in onCreate.
        StateSaver.saveInstanceState(this, bundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A top-level dialog takes the activity's presenter as parent; a nested one takes the
        // parent fragment's presenter, which must be a non-null BaseFragment presenter or this
        // throws.
        if (parentFragment == null)
            presenter?.setParent(baseActivity.presenter)
        else {
            val parent = parentFragment as BaseFragment<*, *>?
            presenter?.setParent(parent!!.presenter!!)
        }
    }

    /**
     * lets the fragment handle the back button
     *
     * @return boolean, true if the back press was handled here; false by default
     */
    open fun onBackPressed(): Boolean = false

    /**
     * gives module access to everything inside the binding in one call
     */
    fun <ReturnType> withBinding(body: Binding.() -> ReturnType): ReturnType =
        binding.run { body() }

    /**
     * builds a new dialog based on the parent activity's dialog function
     * @return builder, dialog builder which allows for additional construction
     */
    override fun dialog(): AlertDialog.Builder {
        // Requires the host activity to be a BaseActivity; otherwise the cast throws.
        return baseActivity.dialog()
    }

    /**
     * builds a new dialog based on the parent activity's failureDialog function
     * @return alertdialog, alertdialog which is build in failure dialog style
     */
    override fun failureDialog(title: Int): AlertDialog {
        return baseActivity.failureDialog(title)
    }

    /**
     * builds a new snackbar based on the parent activity's snackbar function
     * @return snackbar, snackbar which allows for additional construction
     */
    override fun snackbar(message: Int, duration: Int): Snackbar {
        return baseActivity.snackbar(message, duration)
    }

    /**
     * builds a new snackbar based on the parent activity's snackbar function
     * @return snackbar, snackbar which allows for additional construction
     */
    override fun snackbar(message: String, duration: Int): Snackbar {
        return baseActivity.snackbar(message, duration)
    }

    /**
     * delegates unlocking to the parent activity
     */
    override fun unlock(isLocked: Boolean, callback: () -> Unit) {
        baseActivity.unlock(isLocked, callback)
    }

    /**
     * channel selection is not shown from dialogs
     */
    override fun showSelectChannelDialog(
        channels: List<Channel>,
        periodicRecords: List<PeriodicRecord>,
        onChannelClick: (channelId: Long, instantRecordingSelected: Boolean) -> Unit
    ) {
    }

    /**
     * Nothing to update because the dialog is never shown from here.
     */
    override fun updateSelectChannelDialogPeriodicRecords(periodicRecords: List<PeriodicRecord>) {
    }

}
