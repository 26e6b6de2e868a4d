/*
 * Binds the landscape login layout to a LoginPresenter and its ViewModel. Setters and
 * observable-change callbacks set bits in the shared mDirtyFlags mask and request a rebind.
 * executeBindings then takes and clears that mask under the lock and refreshes only the views
 * whose bits are set. Two inverse listeners copy what the user types in the username and password
 * fields back into the ViewModel's observable fields, and the click callback forwards login-button
 * taps to the presenter. The constructor ends with invalidateAll so that the first pass also
 * attaches the one-time listeners and text watchers.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.util.DataBindingAdaptersKt;

public class ActivityLoginBindingLandImpl extends ActivityLoginBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no bound expression take slots 5 to 9 of the bindings array.
        // Slot 0 holds the root and slots 1 to 4 hold the bound views, which is why mapBindings is
        // told there are 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_top_bg, 5);
        sViewsWithIds.put(R.id.login_top_iv, 6);
        sViewsWithIds.put(R.id.login_subtitle, 7);
        sViewsWithIds.put(R.id.login_username_layout, 8);
        sViewsWithIds.put(R.id.login_password_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and attached to the login button only
     * during a full pass (bit 0x40), so every tap ends in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener loginPasswordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPasswordField);
            // viewModel
            tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse step for the username field: the typed text goes into viewModel.userName, and
     * nothing is stored when the ViewModel or that field is null.
     */
    private androidx.databinding.InverseBindingListener loginUsernameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginUsernameField);
            // viewModel
            tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must cover every index used by the private constructor, which reads
        // slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding registers, matching localFieldIds 0
        // to 3 in onFieldChange. Each bindings index is cast to the view type the parent
        // constructor expects at that position.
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
        // Tags on the bound views are cleared once mapBindings has located them, so these views
        // start with no tag.
        this.loginButton.setTag(null);
        this.loginOfflineIndicator.setTag(null);
        this.loginPasswordField.setTag(null);
        this.loginUsernameField.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks every binding dirty so that the first executeBindings also sets the click
        // listener, the button colour adapter and both text watchers, which are applied only under
        // bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here because 0x40 appears in every
                // mask executeBindings tests (0x6f, 0x45, 0x46, 0x4c, 0x64 and 0x40), so one full
                // pass refreshes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags
            // before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 18 is routed to setPresenter and id 30 to setViewModel. Any other id returns false so
        // the caller learns this layout has no such variable. An object of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.login.LoginPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.login.LoginPresenter Presenter) {
        // No dirty check reads the presenter: the click callback reads mPresenter at tap time, so
        // a newly set presenter takes effect on the next tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel) {
        // Registers the new ViewModel in slot 2, replacing the previous one, so that its property
        // changes reach onChangeViewModel through onFieldChange.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of masks 0x45, 0x46, 0x4c and 0x64, so the next pass re-reads the
            // connection flag, username, password and loading state from the new ViewModel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the connection flag, 1 the
        // username, 2 the ViewModel and 3 the password. Returning true tells the base class to
        // schedule a rebind. An unknown slot returns false and changes nothing.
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
        // Only fieldId 0 marks the connection bit. Any other id is ignored and returns false, so
        // no rebind follows.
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
        // fieldId 0 sets the same bit as setViewModel and so refreshes everything the ViewModel
        // feeds. fieldId 13 sets only 0x20, which lies only in mask 0x64, so it refreshes just the
        // button text and the enabled states without re-reading the username, password or
        // connection flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
            // The mask is copied and cleared inside the lock. A change that arrives while this
            // pass runs therefore sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;
        tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsInternetConnected = null;
        boolean viewModelIsInternetConnectedGet = false;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        boolean viewModelLoading = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String loginButtonGetResourcesGetStringRLoginLoginButtonVerifyViewModelLoadingLoginInProgressGetStringRLoginLoginButtonVerify = null;

        // 0x6f covers bits 0, 1, 2, 3, 5 and 6, which are every bit that leads to a ViewModel
        // read. A pass triggered only by the presenter bit 0x10 skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {



                // Slot 0 is registered again on every pass through this branch, so a replaced
                // ObservableBoolean is watched instead of the old one, and a null ViewModel clears
                // the registration. For example, setViewModel sets 0x4; 0x4 & 0x45 is non-zero, so
                // the new ViewModel's flag is read and registered.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isInternetConnected
                            viewModelIsInternetConnected = viewModel.isInternetConnected();
                        }
                        updateRegistration(0, viewModelIsInternetConnected);


                        if (viewModelIsInternetConnected != null) {
                            // read viewModel.isInternetConnected.get()
                            viewModelIsInternetConnectedGet = viewModelIsInternetConnected.get();
                        }
                }
                // Same pattern for the username observable in slot 1. While the ViewModel or the
                // field is null, viewModelUserNameGet stays null and the field is given null text.
                if ((dirtyFlags & 0x46L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.getUserName();
                        }
                        updateRegistration(1, viewModelUserName);


                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
                // Same pattern for the password observable in slot 3, which is cleared to null
                // text when no ViewModel or field is present.
                if ((dirtyFlags & 0x4cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateRegistration(3, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                // loading is a plain getter with no registered observable. It is re-read only for
                // bit 0x20 (fieldId 13), a new ViewModel (0x4) or a full pass. The button text
                // becomes login_in_progress while loading and login_button_verify otherwise. With
                // no ViewModel, loading counts as false.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelLoading) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.loading ? @string/login_in_progress : @string/login_button_verify
                        loginButtonGetResourcesGetStringRLoginLoginButtonVerifyViewModelLoadingLoginInProgressGetStringRLoginLoginButtonVerify = ((viewModelLoading) ? (loginButton.getResources().getString(R.string.login_in_progress)) : (loginButton.getResources().getString(R.string.login_button_verify)));
                }
        }
        // While loading, the button and both input fields are disabled, so the user can neither
        // edit the fields nor tap again until loading is reported false. With no ViewModel,
        // loading counts as false and all three are enabled.
        if ((dirtyFlags & 0x64L) != 0) {

            this.loginButton.setEnabled(!viewModelLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, loginButtonGetResourcesGetStringRLoginLoginButtonVerifyViewModelLoadingLoginInProgressGetStringRLoginLoginButtonVerify);
            this.loginPasswordField.setEnabled(!viewModelLoading);
            this.loginUsernameField.setEnabled(!viewModelLoading);
        }
        // These run only on a full pass because the listener and watchers need attaching once.
        // Each watcher is given only its inverse listener, so every text change ends in that
        // listener's onChange.
        if ((dirtyFlags & 0x40L) != 0) {

            this.loginButton.setOnClickListener(mCallback1);
            DataBindingAdaptersKt.setTextColorOnBrandColorBackground(this.loginButton, true, (java.lang.Integer) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUsernameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginUsernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Refreshed for any of bits 0x1, 0x4 or 0x40. A null ViewModel passes false.
            DataBindingAdaptersKt.setGone(this.loginOfflineIndicator, viewModelIsInternetConnectedGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // TextViewBindingAdapter.setText skips text that equals what the field already shows,
            // so a value that has just come back through the inverse listener does not overwrite
            // the field and start another round trip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordField, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginUsernameField, viewModelUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;



        // mPresenter is read at tap time; while it is null, taps are ignored. sourceId is not
        // checked because mCallback1 (source id 1) is the only callback this class creates.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onLoginClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isInternetConnected
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): presenter
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): all bindings
        flag 7 (0x80L): viewModel.loading is false
        flag 8 (0x100L): viewModel.loading is true
    flag mapping end*/
}
