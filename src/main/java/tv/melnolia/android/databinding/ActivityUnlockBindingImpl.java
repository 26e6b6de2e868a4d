/*
 * Keeps four edit texts and the string observables of an UnlockScreenViewModel in step in both
 * directions. A long of dirty bits records what changed: setViewModel, observable callbacks and
 * invalidateAll set bits, and executeBindings takes and clears them under the lock. It then
 * re-reads and writes only the fields whose bits are set. Text the user types flows back through
 * four InverseBindingListener fields, which the first full pass installs as text watchers.
 * updateRegistration ties local field ids 0 to 3 to the current observables, so a replaced view
 * model stops notifying through its old ones.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the four PIN fields two-way to viewModel.p1 to p4; the presenter reacts to those
 * fields, so typing a digit moves the focus and the fourth digit checks the PIN.
 */
public class ActivityUnlockBindingImpl extends ActivityUnlockBinding {

    /**
     * Both are null: there are no included layouts and no id-only views, so mapBindings fills only
     * the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables
    // Inverse Binding Event Handlers
    // viewModel.p1.get()
    private androidx.databinding.InverseBindingListener etPin1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after etPin1's text changes; it reads the text as a string and writes it into the
        // observable from getP1(). With no view model, or a null getP1(), the typed text is
        // dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.p1.get()
            //         is viewModel.p1.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPin1);
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelP1 = viewModel.getP1();
                if (viewModelP1 != null) {
                    // The set makes the observable notify this binding, which sets bit 0x1 and
                    // later calls setText on etPin1. The adapter's setText skips text equal to
                    // what the view shows, so the round trip stops there.
                    viewModelP1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // viewModel.p2.get()
    private androidx.databinding.InverseBindingListener etPin2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps as the first listener, for etPin2 and getP2(); the third and fourth listeners
        // repeat them for etPin3 with getP3() and etPin4 with getP4().
        @Override
        public void onChange() {
            // Inverse of viewModel.p2.get()
            //         is viewModel.p2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPin2);
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelP2 = viewModel.getP2();
                if (viewModelP2 != null) {
                    viewModelP2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // viewModel.p3.get()
    private androidx.databinding.InverseBindingListener etPin3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.p3.get()
            //         is viewModel.p3.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPin3);
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelP3 = viewModel.getP3();
                if (viewModelP3 != null) {
                    viewModelP3.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // viewModel.p4.get()
    private androidx.databinding.InverseBindingListener etPin4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.p4.get()
            //         is viewModel.p4.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPin4);
            tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelP4 = viewModel.getP4();
                if (viewModelP4 != null) {
                    viewModelP4.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings fills five slots from root: slot 0 becomes mboundView0 and slots 1 to 4 become
     * the four edit texts, as the casts below show.
     */
    public ActivityUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observable watched through updateRegistration ids 0 to
        // 3.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            );
        // Clears the binding tags the layout put on these views, now that mapBindings has used
        // them.
        this.etPin1.setTag(null);
        this.etPin2.setTag(null);
        this.etPin3.setTag(null);
        this.etPin4.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Schedules the first full pass, which sets all four texts and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone forces everything: every mask tested
                // in executeBindings includes it, for example 0x31 & 0x20 = 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 and 30 are BR.presenter and BR.viewModel. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.unlock.UnlockScreenPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.unlock.UnlockScreenPresenter Presenter) {
        // No expression reads the presenter, so it is only stored.
        this.mPresenter = Presenter;
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel ViewModel) {
        // The model is stored before the bit is set, so a pass scheduled by requestRebind reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four field masks (0x31, 0x32, 0x34, 0x38), so a new model
            // makes every observable be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that property 30 changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so 0 to 3 map to the four
        // observables; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelP1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelP2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelP3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelP4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelP1(androidx.databinding.ObservableField<java.lang.String> ViewModelP1, int fieldId) {
        // Only BR._all (0), which ObservableField sends when set, marks the field dirty. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as for the first observable but with bit 0x2; the next two handlers use 0x4 and 0x8.
     */
    private boolean onChangeViewModelP2(androidx.databinding.ObservableField<java.lang.String> ViewModelP2, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP3(androidx.databinding.ObservableField<java.lang.String> ViewModelP3, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP4(androidx.databinding.ObservableField<java.lang.String> ViewModelP4, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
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
            // Takes and clears the bits under the lock, so a change that arrives during this pass
            // sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so all four blocks work from the same instance.
        tv.melnolia.android.ui.unlock.UnlockScreenPresenter.UnlockScreenViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelP1 = null;
        java.lang.String viewModelP1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelP2 = null;
        java.lang.String viewModelP2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelP3 = null;
        java.lang.String viewModelP3Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelP4 = null;
        java.lang.String viewModelP4Get = null;

        // 0x31 combines bit 0x1 for this observable, 0x10 for a new model and 0x20 for a full
        // pass. For example, if only etPin2's observable changed, dirtyFlags is 0x2, so only the
        // second read block and its setText run.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.p1
                    viewModelP1 = viewModel.getP1();
                }
                // Registers local field 0 on the current observable, replacing the previous one;
                // with no model this passes null and drops the registration.
                updateRegistration(0, viewModelP1);

                // A null observable leaves the value null, and setText then shows an empty field.
                if (viewModelP1 != null) {
                    // read viewModel.p1.get()
                    viewModelP1Get = viewModelP1.get();
                }
        }
        // Same as above for the second observable with bit 0x2; the next two blocks use 0x4 and
        // 0x8.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.p2
                    viewModelP2 = viewModel.getP2();
                }
                updateRegistration(1, viewModelP2);

                if (viewModelP2 != null) {
                    // read viewModel.p2.get()
                    viewModelP2Get = viewModelP2.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.p3
                    viewModelP3 = viewModel.getP3();
                }
                updateRegistration(2, viewModelP3);

                if (viewModelP3 != null) {
                    // read viewModel.p3.get()
                    viewModelP3Get = viewModelP3.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.p4
                    viewModelP4 = viewModel.getP4();
                }
                updateRegistration(3, viewModelP4);

                if (viewModelP4 != null) {
                    // read viewModel.p4.get()
                    viewModelP4Get = viewModelP4.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPin1, viewModelP1Get);
        }
        // Every write happens after all reads, so each view gets the value read in this pass.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPin2, viewModelP2Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPin3, viewModelP3Get);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPin4, viewModelP4Get);
        }
        // Only invalidateAll sets 0x20, so the watchers are installed on the first pass and after
        // each full invalidation, not on every text change.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPin4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPin4androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.p1
        flag 1 (0x2L): viewModel.p2
        flag 2 (0x4L): viewModel.p3
        flag 3 (0x8L): viewModel.p4
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
