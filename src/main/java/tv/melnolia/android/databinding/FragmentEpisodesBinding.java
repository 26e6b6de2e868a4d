/*
 * Declares the four views of the fragment_episodes layout and the static ways to get a binding for
 * it: inflate a new layout, or bind a view already inflated from it. Each overload without a
 * component passes DataBindingUtil's default component to the deprecated overload that does the
 * work.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.melnolia.android.R;

/**
 * Base binding for the episodes screen: the episode list, the series row above it and the
 * only-playable panel that slides over the start of the series row.
 */
public abstract class FragmentEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbOnlyPlayable;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final LinearLayout llEpisodesOnlyPlayable;

  @NonNull
  public final RecyclerView seriesList;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks.
   */
  protected FragmentEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbOnlyPlayable, RecyclerView episodesList,
      LinearLayout llEpisodesOnlyPlayable, RecyclerView seriesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOnlyPlayable = cbOnlyPlayable;
    this.episodesList = episodesList;
    this.llEpisodesOnlyPlayable = llEpisodesOnlyPlayable;
    this.seriesList = seriesList;
  }

  /**
   * With attachToRoot true, the new layout is added to root; when it is not attached, root still
   * supplies the layout params.
   */
  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpisodesBinding>inflateInternal(inflater, R.layout.fragment_episodes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply.
   */
  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpisodesBinding>inflateInternal(inflater, R.layout.fragment_episodes, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from fragment_episodes; the result is cast to this
   * type.
   */
  public static FragmentEpisodesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpisodesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpisodesBinding)bind(component, view, R.layout.fragment_episodes);
  }
}
