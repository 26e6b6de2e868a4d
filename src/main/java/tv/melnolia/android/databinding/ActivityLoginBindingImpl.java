/*
 * Keeps the login screen's views in step with a LoginPresenter.ViewModel and routes the login
 * button click to a LoginPresenter. Setting the presenter or view model ORs a bit into mDirtyFlags
 * and requests a rebind. So does a change in any of the four observed objects: the view model
 * itself, its isInternetConnected flag, userName and password. executeBindings later takes and
 * clears those bits and updates only the views whose masks they hit. Text typed into the username
 * and password fields flows back into the view model through two InverseBindingListeners, and
 * button clicks reach the presenter through mCallback65.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.login.LoginPresenter;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 5 to 9 of the array that mapBindings fills. sIncludes is null
     * because the layout has no included bindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_top_bg, 5);
        sViewsWithIds.put(R.id.login_top_iv, 6);
        sViewsWithIds.put(R.id.login_subtitle, 7);
        sViewsWithIds.put(R.id.login_username_layout, 8);
        sViewsWithIds.put(R.id.login_password_layout, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single click listener, with source id 1, which forwards to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback65;
    // Inverse Binding Event Handlers
    // writes the password field text back to viewModel.password
    private InverseBindingListener loginPasswordFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The edit is dropped if there is no view model or it has no password field yet, so
            // text typed before setViewModel is not stored.
            java.lang.String passwordText = TextViewBindingAdapter.getTextString(loginPasswordField);
            LoginPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(passwordText);
                }
            }
        }
    };
    // writes the username field text back to viewModel.userName
    private InverseBindingListener loginUsernameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back as for the password, but into viewModel.userName, with the same null
            // skips.
            java.lang.String userNameText = TextViewBindingAdapter.getTextString(loginUsernameField);
            LoginPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelUserName = viewModel.getUserName();
                if (viewModelUserName != null) {
                    viewModelUserName.set(userNameText);
                }
            }
        }
    };

    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects ten views: slot 0 is the root, slots 1 to 4 are views found by tag,
        // and slots 5 to 9 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding registers with updateRegistration,
        // ids 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views, then tags the root with this
        // binding.
        this.loginButton.setTag(null);
        this.loginOfflineIndicator.setTag(null);
        this.loginPasswordField.setTag(null);
        this.loginUsernameField.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // The first pass runs with only bit 0x40 set. Every update mask contains 0x40, so that
        // pass runs every block and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of ORing is enough, because 0x40 alone already
                // selects every block in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any other id, so the caller can tell that the variable was ignored.
        boolean variableSet = true;
        if (18 /* presenter */ == variableId) {
            setPresenter((tv.melnolia.android.ui.login.LoginPresenter) variable);
        }
        else if (30 /* viewModel */ == variableId) {
            setViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(tv.melnolia.android.ui.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings, so a new presenter updates no view. The
            // click handler reads mPresenter at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel) {
        // Registers slot 2 on the new view model so its property changes arrive through
        // onFieldChange. Bit 0x4 is in all four update masks, so the next pass re-reads loading,
        // the connection flag, userName and password.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 is isInternetConnected,
        // 1 userName, 2 the view model and 3 password. A true return tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInternetConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInternetConnected(androidx.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        // fieldId 0 is a change of the whole observable, which is what ObservableBoolean and
        // ObservableField report from set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel, int fieldId) {
        // A whole-object change re-reads everything through 0x4. A change of only loading (id 13)
        // sets 0x20, which only the 0x64 mask contains, so just the button text and the enabled
        // states refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13 /* loading */) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        java.lang.String loginButtonText = null;
        boolean loadingFile = false;
        boolean notLoadingFile = false;
        tv.melnolia.android.ui.login.LoginPresenter presenterFile = mPresenter;
        tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModelFile = mViewModel;
        ObservableBoolean viewModelIsInternetConnected = null;
        boolean viewModelIsInternetConnectedFile = false;
        java.lang.String viewModelUserNameGet = null;

        // 0x64 combines the full rebind 0x40, loading 0x20 and the view model 0x4. For example,
        // when loading is true the button shows login_in_progress and the button and both fields
        // get setEnabled(false). With a null view model, loading stays false and the verify text
        // is shown.
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModelFile != null) {
                    // read viewModel.loading
                    loadingFile = viewModelFile.getLoading();
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(loadingFile) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read loading ? @string/login_in_progress : @string/login_button_verify
                loginButtonText = ((loadingFile) ? (loginButton.getResources().getString(R.string.login_in_progress)) : (loginButton.getResources().getString(R.string.login_button_verify)));
                // read !loading
                notLoadingFile = !loadingFile;
        }

        // 0x45 combines 0x40, 0x4 and the connection bit 0x1.
        if ((dirtyFlags & 0x45L) != 0) {


                if (viewModelFile != null) {
                    // read viewModel.isInternetConnected
                    viewModelIsInternetConnected = viewModelFile.isInternetConnected();
                }
                // Re-registering slot 0 follows whatever ObservableBoolean the current view model
                // returns, so a new view model moves the listener.
                updateRegistration(0, viewModelIsInternetConnected);
                if (viewModelIsInternetConnected != null) {
                    // read viewModel.isInternetConnected.get()
                    viewModelIsInternetConnectedFile = viewModelIsInternetConnected.get();
                }
        }

        // 0x46 adds the userName bit 0x2. Slot 1 is re-registered in the same way.
        if ((dirtyFlags & 0x46L) != 0) {
                ObservableField<java.lang.String> viewModelUserName = null;
                if (viewModelFile != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModelFile.getUserName();
                }
                updateRegistration(1, viewModelUserName);
                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }

        // 0x4c adds the password bit 0x8.
        if ((dirtyFlags & 0x4cL) != 0) {
                ObservableField<java.lang.String> viewModelPassword = null;
                if (viewModelFile != null) {
                    // read viewModel.password
                    viewModelPassword = viewModelFile.getPassword();
                }
                updateRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }


        // All values are read before any view is touched, so each view is written from the same
        // snapshot of the flags.
        if ((dirtyFlags & 0x64L) != 0) {

            this.loginButton.setEnabled(notLoadingFile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, loginButtonText);
            this.loginPasswordField.setEnabled(notLoadingFile);
            this.loginUsernameField.setEnabled(notLoadingFile);
        }
        // Listeners and text watchers are attached only on a full rebind, so later partial passes
        // leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {

            this.loginButton.setOnClickListener(mCallback65);
            tv.melnolia.android.util.DataBindingAdaptersKt.setTextColorOnBrandColorBackground(this.loginButton, true, (java.lang.Integer) null, (java.lang.Integer) null);
            // The last argument is the inverse listener whose onChange copies edited text into
            // viewModel.password.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUsernameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginUsernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Receives false when the view model or its connection flag is null.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.loginOfflineIndicator, viewModelIsInternetConnectedFile);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordField, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginUsernameField, viewModelUserNameGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // mPresenter is copied to a local once, so the null check and the call use the same
        // object. With no presenter the click does nothing. sourceId is not checked because
        // callback 1 is the only one.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onLoginClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
