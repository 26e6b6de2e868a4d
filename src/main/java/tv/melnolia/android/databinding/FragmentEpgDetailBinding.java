/*
 * Exposes four views of the fragment_epg_detail layout (arrow, content, duration and name) and
 * three bindable variables: an EpgDetailRVItem, an Epg called inner, and an ObsoleteEpgPresenter.
 * The constructor stores the views handed in by a subclass. The abstract setters leave storing and
 * rebinding to that subclass. The static inflate and bind overloads create or wrap the layout
 * through ViewDataBinding, using the default component unless one is given.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.util.EpgDetailRVItem;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class FragmentEpgDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView epgDetailArrow;

  @NonNull
  public final TextView epgDetailContent;

  @NonNull
  public final LetterCapTextView epgDetailDuration;

  @NonNull
  public final LetterCapTextView epgDetailName;

  /**
   * The three variables are independent of each other. Each one starts as null, and its getter
   * returns it as last stored.
   */
  @Bindable
  protected EpgDetailRVItem mItem;

  @Bindable
  protected Epg mInner;

  @Bindable
  protected ObsoleteEpgPresenter mPresenter;

  protected FragmentEpgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView epgDetailArrow, TextView epgDetailContent,
      LetterCapTextView epgDetailDuration, LetterCapTextView epgDetailName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgDetailArrow = epgDetailArrow;
    this.epgDetailContent = epgDetailContent;
    this.epgDetailDuration = epgDetailDuration;
    this.epgDetailName = epgDetailName;
  }

  /**
   * Abstract, so the concrete binding decides whether a new item triggers a rebind.
   */
  public abstract void setItem(@Nullable EpgDetailRVItem item);

  @Nullable
  public EpgDetailRVItem getItem() {
    return mItem;
  }

  public abstract void setInner(@Nullable Epg inner);

  @Nullable
  public Epg getInner() {
    return mInner;
  }

  public abstract void setPresenter(@Nullable ObsoleteEpgPresenter presenter);

  @Nullable
  public ObsoleteEpgPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpgDetailBinding>inflateInternal(inflater, R.layout.fragment_epg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEpgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEpgDetailBinding>inflateInternal(inflater, R.layout.fragment_epg_detail, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_epg_detail view with the default component. The cast in the
   * overload below relies on that layout id mapping to this type.
   */
  public static FragmentEpgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpgDetailBinding)bind(component, view, R.layout.fragment_epg_detail);
  }
}
