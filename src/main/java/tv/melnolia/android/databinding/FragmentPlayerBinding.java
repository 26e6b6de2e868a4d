/*
 * Holds typed references to the four views of the player container and creates instances of itself
 * from R.layout.fragment_player. It can do so by inflating that layout or by attaching to a view
 * that was already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id, and the concrete subclass that fills the fields is
 * chosen there. The constructor only stores the views it is handed; it reads nothing and binds no
 * data.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.common.player.exo.CustomPlayerView;

/**
 * Base binding for the player container: the player view (its controller is
 * R.layout.player_controls) and the buttons of the small player.
 */
public abstract class FragmentPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPlayerSmallClose;

  @NonNull
  public final AppCompatImageView ivSmallPlayerPlayPause;

  @NonNull
  public final CustomPlayerView player;

  @NonNull
  public final ConstraintLayout playerConstraint;

  /**
   * Subclasses pass the views they found in the inflated hierarchy; the fields are final, so the
   * references stay fixed for the life of the binding.
   */
  protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPlayerSmallClose, AppCompatImageView ivSmallPlayerPlayPause,
      CustomPlayerView player, ConstraintLayout playerConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayerSmallClose = ivPlayerSmallClose;
    this.ivSmallPlayerPlayPause = ivSmallPlayerPlayPause;
    this.player = player;
    this.playerConstraint = playerConstraint;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, so this gives the same result as calling the
    // deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a root with no parent, which the caller must add
    // to a container itself.
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, null, false, component);
  }

  public static FragmentPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the concrete binding for the given view, and
    // the result is cast back to this base type.
    return (FragmentPlayerBinding)bind(component, view, R.layout.fragment_player);
  }
}
