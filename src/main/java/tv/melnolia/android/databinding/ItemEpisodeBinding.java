/*
 * Declares the typed binding for the episode row layout. It exposes the progress bar, the title
 * and two description texts, the info, more and record buttons, and the detail container. An
 * EpisodeItemViewModel.Real item and an EpisodesPresenter are held as bindable variables whose
 * setters are left to a subclass. Static factories either inflate item_episode or attach to a view
 * already inflated from it.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.EpisodeItemViewModel;
import tv.melnolia.android.ui.detail.EpisodesPresenter;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Binding base for {@code item_episode.xml}.
 */
public abstract class ItemEpisodeBinding
        extends ViewDataBinding {

    /**
     * Use 'DataBindingUtil.inflate()' or 'DataBindingUtil.bind()'.
     */
    protected ItemEpisodeBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ProgressBar channelProgress,
            LetterCapTextView episodeDescription,
            LetterCapTextView episodeDescription2,
            AppCompatImageView episodeInfoButton,
            AppCompatImageView episodeMoreButton,
            AppCompatImageView episodeRecordButton,
            LetterCapTextView episodeTitle,
            LinearLayout llEpisodeDetail
    ) {
        // The superclass stores the component, the root and the count of observed local fields;
        // the eight view references then follow in the order the constructor receives them.
        super(_bindingComponent, _root, _localFieldCount);
        this.channelProgress =  channelProgress;
        this.episodeDescription =  episodeDescription;
        this.episodeDescription2 =  episodeDescription2;
        this.episodeInfoButton =  episodeInfoButton;
        this.episodeMoreButton =  episodeMoreButton;
        this.episodeRecordButton =  episodeRecordButton;
        this.episodeTitle =  episodeTitle;
        this.llEpisodeDetail =  llEpisodeDetail;
    }

    @Bindable
    protected EpisodeItemViewModel.Real mItem;
    @Bindable
    protected EpisodesPresenter mPresenter;

    /**
     * Abstract, so the concrete binding decides which dirty bits to set and whether to schedule a
     * rebind.
     */
    public abstract void setItem(@Nullable EpisodeItemViewModel.Real item);

    public EpisodeItemViewModel.Real getItem() {
        return mItem;
    }

    public abstract void setPresenter(@Nullable EpisodesPresenter presenter);

    public EpisodesPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The view references are final and set once in the constructor, so each stays tied to this
     * inflated layout instance.
     */
    public final ProgressBar channelProgress;

    public final LetterCapTextView episodeDescription;

    public final LetterCapTextView episodeDescription2;

    public final AppCompatImageView episodeInfoButton;

    public final AppCompatImageView episodeMoreButton;

    public final AppCompatImageView episodeRecordButton;

    public final LetterCapTextView episodeTitle;

    public final LinearLayout llEpisodeDetail;

    @NonNull
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; the parent supplies layout parameters and
        // the view is attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_episode and wraps the resulting view tree in this binding type.
        return ViewDataBinding.<ItemEpisodeBinding>inflateInternal(inflater, R.layout.item_episode, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent inflates the row detached and without parent layout parameters.
        return ViewDataBinding.<ItemEpisodeBinding>inflateInternal(inflater, R.layout.item_episode, null, false, component);
    }

    public static ItemEpisodeBinding bind(@NonNull View view) {
        // Uses the default binding component to find or create the binding for an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_episode.
        return (ItemEpisodeBinding)bind(component, view, R.layout.item_episode);
    }
}
