/*
 * Gives callers a binding object for R.layout.dialog_pin through inflate and bind statics, all of
 * which call ViewDataBinding; the inflated views are reached through getRoot().
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;

/**
 * Base binding for the PIN dialog layout; it has no bound views or variables.
 */
public abstract class DialogPinBinding extends ViewDataBinding {
  /**
   * The subclass passes zero local fields, because nothing in this layout is observed.
   */
  protected DialogPinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPinBinding>inflateInternal(inflater, R.layout.dialog_pin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the root to a tree.
    return ViewDataBinding.<DialogPinBinding>inflateInternal(inflater, R.layout.dialog_pin, null, false, component);
  }

  public static DialogPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_pin.
    return (DialogPinBinding)bind(component, view, R.layout.dialog_pin);
  }
}
