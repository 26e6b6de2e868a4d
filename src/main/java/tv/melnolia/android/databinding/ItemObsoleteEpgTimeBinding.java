/*
 * Binding base for item_obsolete_epg_time with no bindable variables. It exposes the
 * LetterCapTextView clock text and the ConstraintLayout root as public fields, so callers set
 * their content directly. Inflate overloads pass the layout id to ViewDataBinding.inflateInternal
 * and bind overloads pass it to bind; those without a component argument use DataBindingUtil's
 * default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemObsoleteEpgTimeBinding extends ViewDataBinding {
  @NonNull
  public final LetterCapTextView clockText;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing here
   * is observed.
   */
  protected ItemObsoleteEpgTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LetterCapTextView clockText, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockText = clockText;
    this.layout = layout;
  }

  @NonNull
  public static ItemObsoleteEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view gets no layout params from a parent.
    return ViewDataBinding.<ItemObsoleteEpgTimeBinding>inflateInternal(inflater, R.layout.item_obsolete_epg_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemObsoleteEpgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, the same as a null root with attachToRoot false.
    return ViewDataBinding.<ItemObsoleteEpgTimeBinding>inflateInternal(inflater, R.layout.item_obsolete_epg_time, null, false, component);
  }

  public static ItemObsoleteEpgTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemObsoleteEpgTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_obsolete_epg_time, or the cast fails.
    return (ItemObsoleteEpgTimeBinding)bind(component, view, R.layout.item_obsolete_epg_time);
  }
}
