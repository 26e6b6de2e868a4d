/*
 * Abstract binding for the item_obsolete_epg layout. It exposes three LetterCapTextView views, for
 * duration, name and the live label, and an image for the playing indicator. It also declares five
 * bindable variables: an Epg item, a GridItem iitem, boxed Integer line and index, and an
 * ObsoleteEpgPresenter. Setters are abstract and left to a concrete subclass, while getters return
 * the stored fields, any of which may be null. Instances come from the inflate overloads, which
 * inflate the layout, or from bind on an existing view. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;
import tv.melnolia.common.view.epg.GridItem;

public abstract class ItemObsoleteEpgBinding extends ViewDataBinding {
  @NonNull
  public final LetterCapTextView epgGridDuration;

  @NonNull
  public final LetterCapTextView epgGridName;

  @NonNull
  public final AppCompatImageView ivEpgIsPlaying;

  @NonNull
  public final LetterCapTextView tvLive;

  /**
   * This holds the Epg entry shown in the cell; it is kept apart from mIitem, the GridItem, and
   * each has its own setter.
   */
  @Bindable
  protected Epg mItem;

  @Bindable
  protected GridItem mIitem;

  /**
   * Line and index are boxed Integers, so they can be null, and any code that reads them must
   * check for null before unboxing.
   */
  @Bindable
  protected Integer mLine;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected ObsoleteEpgPresenter mPresenter;

  /**
   * The four views come already resolved from the layout and are assigned once; _localFieldCount
   * passes straight to ViewDataBinding.
   */
  protected ItemObsoleteEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LetterCapTextView epgGridDuration, LetterCapTextView epgGridName,
      AppCompatImageView ivEpgIsPlaying, LetterCapTextView tvLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgGridDuration = epgGridDuration;
    this.epgGridName = epgGridName;
    this.ivEpgIsPlaying = ivEpgIsPlaying;
    this.tvLive = tvLive;
  }

  public abstract void setItem(@Nullable Epg Item);

  @Nullable
  public Epg getItem() {
    return mItem;
  }

  /**
   * The setter is abstract, so storing a GridItem triggers a rebind only if the subclass marks it
   * dirty.
   */
  public abstract void setIitem(@Nullable GridItem Iitem);

  @Nullable
  public GridItem getIitem() {
    return mIitem;
  }

  public abstract void setLine(@Nullable Integer Line);

  @Nullable
  public Integer getLine() {
    return mLine;
  }

  public abstract void setIndex(@Nullable Integer Index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  /**
   * The presenter is stored like the other variables; the getter returns whatever was last set,
   * including null.
   */
  public abstract void setPresenter(@Nullable ObsoleteEpgPresenter Presenter);

  @Nullable
  public ObsoleteEpgPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_obsolete_epg and returns its binding; the new view joins root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemObsoleteEpgBinding>inflateInternal(inflater, R.layout.item_obsolete_epg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<ItemObsoleteEpgBinding>inflateInternal(inflater, R.layout.item_obsolete_epg, null, false, component);
  }

  public static ItemObsoleteEpgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemObsoleteEpgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_obsolete_epg, since that layout id picks the
    // binding class returned.
    return (ItemObsoleteEpgBinding)bind(component, view, R.layout.item_obsolete_epg);
  }
}
