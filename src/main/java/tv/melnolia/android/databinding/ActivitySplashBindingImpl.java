/*
 * Binds the splash layout to a SplashScreenViewModel. Changes to the ViewModel or to its
 * isInternetConnected observable set bits in mDirtyFlags, and executeBindings clears that mask
 * under the lock and updates the staged progress bar and the offline indicator through setGone.
 * setPresenter only stores its reference; it sets no dirty bit and requests no rebind. The
 * constructor's invalidateAll makes the first pass cover both views.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.util.DataBindingAdaptersKt;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No unbound views need IDs: mapBindings fills 3 slots, with the root at 0, the progress
        // bar at 1 and the offline indicator at 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the connection flag and slot 1 for
        // the ViewModel, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarStaged.setTag(null);
        this.splashOfflineIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask executeBindings tests (0x3b, 0x23, 0x3a), so one full
                // pass refreshes both views.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.splash.SplashScreenPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.splash.SplashScreenPresenter Presenter) {
        // Storing the presenter marks nothing dirty and requests no rebind, so on its own it
        // changes nothing on screen.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel ViewModel) {
        // Registers the ViewModel in slot 1, replacing any previous one, so its property changes
        // reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInternetConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInternetConnected(androidx.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel ViewModel, int fieldId) {
        // fieldId 0 sets the ViewModel bit 0x2, fieldId 13 sets the loading bit 0x8 and fieldId 15
        // sets the loadingStage bit 0x10. Bits 0x8 and 0x10 are in mask 0x3a but not in 0x23, so
        // they refresh only the progress bar. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsInternetConnected = null;
        boolean viewModelLoading = false;
        boolean viewModelIsInternetConnectedGet = false;
        boolean viewModelLoadingFalse = false;
        boolean viewModelLoadingStage = false;
        boolean viewModelLoadingViewVISIBLEViewGONE = false;

        // 0x3b is every bit except the presenter bit 0x4, so only changes that can alter a view
        // lead to ViewModel reads.
        if ((dirtyFlags & 0x3bL) != 0) {



                if ((dirtyFlags & 0x23L) != 0) {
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
                // After loading is read, bit 0x40 is set in the local mask when loading is true
                // and 0x80 when it is false. The 0x40 bit decides whether loadingStage needs
                // reading just below.
                if ((dirtyFlags & 0x3aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(!viewModelLoading) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read !viewModel.loading
                        viewModelLoadingFalse = !viewModelLoading;
                }
                // loadingStage is read only when loading is true, because the value below uses it
                // only in that case. For example, with loading false the result is true and
                // getLoadingStage is never called; with loading true and loadingStage false, the
                // result is false.
                if ((dirtyFlags & 0x40L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingStage
                            viewModelLoadingStage = viewModel.getLoadingStage();
                        }
                }
                // The value is !loading ? true : loadingStage. With no ViewModel, loading counts
                // as false, so the value is true.
                if ((dirtyFlags & 0x3aL) != 0) {
                        // read !viewModel.loading ? true : viewModel.loadingStage
                        viewModelLoadingViewVISIBLEViewGONE = (viewModelLoadingFalse) ? (true) : (viewModelLoadingStage);
                }
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Refreshed for any of bits 0x2, 0x8, 0x10 or 0x20.
            DataBindingAdaptersKt.setGone(this.progressBarStaged, viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Refreshed for any of bits 0x1, 0x2 or 0x20. A null ViewModel passes false.
            DataBindingAdaptersKt.setGone(this.splashOfflineIndicator, viewModelIsInternetConnectedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isInternetConnected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.loadingStage
        flag 5 (0x20L): all bindings
        flag 6 (0x40L): viewModel.loading is true
        flag 7 (0x80L): viewModel.loading is false
    flag mapping end*/
}
