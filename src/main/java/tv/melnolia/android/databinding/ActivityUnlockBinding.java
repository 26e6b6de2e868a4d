/*
 * Declares the binding type for the unlock layout. It exposes the four PIN fields and holds the
 * presenter and ViewModel variables, whose setters a concrete subclass must supply. Every static
 * inflate and bind overload resolves R.layout.activity_unlock, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.unlock.UnlockScreenPresenter;

public abstract class ActivityUnlockBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etPin1;
    @NonNull
    public final AppCompatEditText etPin2;
    @NonNull
    public final AppCompatEditText etPin3;
    @NonNull
    public final AppCompatEditText etPin4;
    @Bindable
    protected UnlockScreenPresenter mPresenter;
    @Bindable
    protected UnlockScreenPresenter.UnlockScreenViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register, passed
     * unchanged to ViewDataBinding.
     */
    protected ActivityUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText etPin1, AppCompatEditText etPin2, AppCompatEditText etPin3,
        AppCompatEditText etPin4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPin1 = etPin1;
        this.etPin2 = etPin2;
        this.etPin3 = etPin3;
        this.etPin4 = etPin4;
    }

    public abstract void setPresenter(@Nullable UnlockScreenPresenter presenter);

    @Nullable
    public UnlockScreenPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable UnlockScreenPresenter.UnlockScreenViewModel viewModel);

    @Nullable
    public UnlockScreenPresenter.UnlockScreenViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root. With false, root is used
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityUnlockBinding>inflateInternal(inflater, R.layout.activity_unlock, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the layout's root layout parameters are not resolved
        // against any container.
        return ViewDataBinding.<ActivityUnlockBinding>inflateInternal(inflater, R.layout.activity_unlock, null, false, bindingComponent);
    }

    public static ActivityUnlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnlockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result of bind is cast to ActivityUnlockBinding, so the view is expected to come
        // from the activity_unlock layout.
        return (ActivityUnlockBinding)bind(bindingComponent, view, R.layout.activity_unlock);
    }
}
