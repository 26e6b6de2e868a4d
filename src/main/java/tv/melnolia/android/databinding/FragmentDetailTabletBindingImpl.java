/*
 * Binds the tablet programme detail screen to a view model and a presenter and keeps it in step
 * with them. Changes to the view model or its observable fields set bits in mDirtyFlags through
 * onFieldChange and request a rebind. executeBindings then takes and clears those bits, reads only
 * the values behind them and pushes them to the views. Clicks go through one numbered callback
 * that forwards to the presenter, and the only-playable checkbox writes its state back into the
 * view model.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tablet programme detail: texts, posters, rating and tags from viewModel.detailDisplayAttributes,
 * the action buttons from viewModel.detailState, the only-playable panel and the episode modal
 * from the view model flags; button clicks go to the presenter. The episode and similar lists
 * and the compose view are filled by the fragment.
 */
public class FragmentDetailTabletBindingImpl extends FragmentDetailTabletBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag, with the slot each one takes in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The compose view is the only entry, so it is found by its id and stored in slot 46, the
        // last of the 47 slots.
        sViewsWithIds.put(tv.melnolia.android.R.id.compose_view, 46);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Source id 2: play-from-beginning button. Each of the eight click callbacks wraps this
     * binding with a source id from 1 to 8, and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Source id 3: record button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Source id 4: favourite button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * Source id 5: periodical-record button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * Source id 6: more/less text toggle.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    /**
     * Source id 7: overlay behind the only-playable panel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Source id 8: overlay behind the episode modal.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    // Inverse Binding Event Handlers
    // viewModel.onlyPlayable.get()
    private androidx.databinding.InverseBindingListener cbOnlyPlayableandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user changes the checkbox and writes the new checked state into
        // viewModel.onlyPlayable. That fires field 7, which rebinds the checkbox with the value it
        // already holds. If the view model or its field is null, the change is kept only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.onlyPlayable.get()
            //         is viewModel.onlyPlayable.set((boolean) callbackArg_0)
            boolean callbackArg_0 = cbOnlyPlayable.isChecked();
            // Reads the field once, so a view model swapped on another thread cannot be seen half
            // way through this method.
            tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelOnlyPlayable = viewModel.getOnlyPlayable();
                if (viewModelOnlyPlayable != null) {
                    viewModelOnlyPlayable.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 47 passed to mapBindings sizes the bindings array for slots 0 to 46. These are the root,
     * the tagged views and the compose view.
     */
    public FragmentDetailTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must hold each view at the index the base class expects. A mismatch shows
     * up as a ClassCastException in the casts below.
     */
    private FragmentDetailTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this binding can watch. It matches localFieldId
        // 0 to 7 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[18]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[19]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[20]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.ProgressBar) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[30]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ScrollView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            );
        // Clears the tags mapBindings used to locate each view, so they do not stay on the views
        // once the binding owns them.
        this.aboutCast.setTag(null);
        this.aboutCastTitle.setTag(null);
        this.aboutDirector.setTag(null);
        this.aboutDirectorTitle.setTag(null);
        this.addPeriodical.setTag(null);
        this.cbOnlyPlayable.setTag(null);
        this.clEpisodesModalTablet.setTag(null);
        this.clEpisodesModalTabletTopPart.setTag(null);
        this.cvEpisodesModalTablet.setTag(null);
        this.detailActionButtonFavorite.setTag(null);
        this.detailActionButtonPlay.setTag(null);
        this.detailActionButtonPlayFromBeginning.setTag(null);
        this.detailActionButtonRecord.setTag(null);
        this.detailBroadcastingInfo.setTag(null);
        this.detailContainer.setTag(null);
        this.detailDescription1.setTag(null);
        this.detailDescription2.setTag(null);
        this.detailEpisodeName.setTag(null);
        this.detailErrorMessage.setTag(null);
        this.detailGenreCountryYear.setTag(null);
        this.detailMoreLess.setTag(null);
        this.detailPosterLarge.setTag(null);
        this.detailPosterLargePortrait.setTag(null);
        this.detailPosterLargeShadow.setTag(null);
        this.detailPosterLargeShadowMain.setTag(null);
        this.detailPosterLargeShadowPortrait.setTag(null);
        this.detailProgress.setTag(null);
        this.detailRating.setTag(null);
        this.detailTabletEpisodesList.setTag(null);
        this.detailTabletEpisodesTitle.setTag(null);
        this.detailTabletSimilarTitle.setTag(null);
        this.detailTagGroup.setTag(null);
        this.detailTitle.setTag(null);
        this.llDetailActionButtons.setTag(null);
        this.llDetailTabletMain.setTag(null);
        this.llEpisodesOnlyPlayable.setTag(null);
        this.scrollDetailTablet.setTag(null);
        this.seriesList.setTag(null);
        this.tvBroadcastEpisodeTablet.setTag(null);
        this.tvChannelEpisodeTablet.setTag(null);
        this.tvDescriptionEpisodeTablet.setTag(null);
        this.tvNameEpisodeTablet.setTag(null);
        this.tvTitleEpisodeTablet.setTag(null);
        this.vEpisodeSelectChannelModalOverlay.setTag(null);
        this.vOnlyPlayableOverlay.setTag(null);
        // Slot 0 holds the layout root. It is kept as mboundView0 but is not written to by
        // executeBindings.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback41 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // All eight callbacks share this binding as their listener. Each differs only by its
        // source id.
        mCallback42 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        mCallback43 = new tv.melnolia.android.generated.callback.OnClickListener(this, 3);
        mCallback44 = new tv.melnolia.android.generated.callback.OnClickListener(this, 4);
        mCallback45 = new tv.melnolia.android.generated.callback.OnClickListener(this, 5);
        mCallback46 = new tv.melnolia.android.generated.callback.OnClickListener(this, 6);
        mCallback47 = new tv.melnolia.android.generated.callback.OnClickListener(this, 7);
        mCallback48 = new tv.melnolia.android.generated.callback.OnClickListener(this, 8);
        // Schedules the first pass. Until it runs, none of the views show view-model data and no
        // click listeners are attached.
        invalidateAll();
    }

    /**
     * Marks the binding as needing a full first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with only bit
                // 0x200. That bit is in every mask executeBindings checks, so every section still
                // runs, and the listener section runs only when this bit is set.
                mDirtyFlags = 0x200L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is left from a change that executeBindings has not yet
        // consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 18 is the presenter variable and 30 the view model, matching the ids passed to
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter and sets bit 0x100. That bit appears only in mask 0x303, so a new
     * presenter re-runs the attribute read and rebinds the tag group. Click listeners are not
     * rebound, because _internalCallbackOnClick reads mPresenter at the moment of each click.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel ViewModel) {
        // Registers the view model as observed field 0, which replaces any listener on an earlier
        // view model, so changes on the old one no longer reach this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every section mask except the listener-only one. A new view model
            // therefore refreshes texts, buttons, panels and the progress bar in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the binding
        // base that a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelDetailDisplayAttributes((androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailDisplayAttributes>) object, fieldId);
            case 2 :
                return onChangeViewModelDetailState((androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailState>) object, fieldId);
            case 3 :
                return onChangeViewModelIsMoreInfoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsEpisodeModalVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEpisodeModelEpisode((androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.EpisodeItemAttributes>) object, fieldId);
            case 6 :
                return onChangeViewModelIsOnlyPlayableSettingsShown((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelOnlyPlayable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Ids outside 0 to 7 are never registered here, so they report no change.
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel ViewModel, int fieldId) {
        // A change notified for the whole view model marks it fully dirty. Any property other than
        // loading is ignored.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tv.melnolia.android.BR.loading) {
            synchronized(this) {
                    // A loading-only change sets bit 0x400, which appears only in mask 0x601, so
                    // only the progress bar is rebound. For example, setting loading to true
                    // leaves dirtyFlags as 0x400, and only the detailProgress block runs.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailDisplayAttributes(androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailDisplayAttributes> ViewModelDetailDisplayAttributes, int fieldId) {
        // ObservableField reports a new value as a change to all of it, so any replaced attributes
        // object rebinds every text, poster, rating and tag.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailState(androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailState> ViewModelDetailState, int fieldId) {
        // A new detail state rebinds the action buttons, the record icon and the periodical
        // button.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMoreInfoVisible(androidx.databinding.ObservableBoolean ViewModelIsMoreInfoVisible, int fieldId) {
        // Drives the second description's visibility and the more/less label.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEpisodeModalVisible(androidx.databinding.ObservableBoolean ViewModelIsEpisodeModalVisible, int fieldId) {
        // Drives the episode modal card and its overlay together.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEpisodeModelEpisode(androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.EpisodeItemAttributes> ViewModelEpisodeModelEpisode, int fieldId) {
        // Drives the four text views of the episode modal.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnlyPlayableSettingsShown(androidx.databinding.ObservableBoolean ViewModelIsOnlyPlayableSettingsShown, int fieldId) {
        // Drives the only-playable panel and its overlay.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlyPlayable(androidx.databinding.ObservableBoolean ViewModelOnlyPlayable, int fieldId) {
        // Fires both on view-model changes and on the checkbox's own inverse write-back.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them under the lock. A change arriving while the views
        // are being set therefore sets fresh bits and triggers another pass rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass consistent even if setViewModel or setPresenter runs at
        // the same time.
        tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel viewModel = mViewModel;
        tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
        boolean loadingHidden = false;
        androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailDisplayAttributes> viewModelDetailDisplayAttributes = null;
        tv.melnolia.android.presentation.model.DetailDisplayAttributes viewModelDetailDisplayAttributesGet = null;
        java.lang.String attributesTitle = null;
        java.lang.String attributesSubtitle = null;
        java.lang.String attributesBasicInfo = null;
        java.lang.String attributesBroadcastInfo = null;
        java.lang.String attributesFirstDescription = null;
        java.lang.String attributesSecondDescription = null;
        java.lang.String attributesDirectors = null;
        java.lang.String attributesActors = null;
        java.lang.String attributesPosterUrl = null;
        java.lang.String attributesPhotoUrl = null;
        int attributesRating = 0;
        java.lang.CharSequence attributesRatingWithSmallerPercentage = null;
        java.util.List<tv.melnolia.common.model.entity.Tag> attributesTags = null;
        boolean directorsHidden = false;
        boolean actorsHidden = false;
        boolean ratingHidden = false;
        androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailState> viewModelDetailState = null;
        tv.melnolia.android.presentation.model.DetailState viewModelDetailStateGet = null;
        // The action-button flags start as hidden, so with no view model or no detail state every
        // action button and the periodical button stay hidden.
        boolean actionButtonsHidden = true;
        boolean playHidden = true;
        boolean playFromBeginningHidden = true;
        boolean recordHidden = true;
        boolean stateIsRecorded = false;
        int recordIcon = 0;
        boolean stateIsFavorite = false;
        boolean periodicalHidden = true;
        boolean stateIsPeriodicRecord = false;
        androidx.databinding.ObservableBoolean viewModelIsMoreInfoVisible = null;
        boolean viewModelIsMoreInfoVisibleGet = false;
        java.lang.String moreLessText = null;
        androidx.databinding.ObservableBoolean viewModelIsEpisodeModalVisible = null;
        boolean viewModelIsEpisodeModalVisibleGet = false;
        androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.EpisodeItemAttributes> viewModelEpisodeModelEpisode = null;
        tv.melnolia.android.presentation.model.EpisodeItemAttributes viewModelEpisodeModelEpisodeGet = null;
        java.lang.String episodeName = null;
        java.lang.String episodeFirstSubtitle = null;
        java.lang.String episodeSecondSubtitleTablet = null;
        java.lang.String episodeThirdSubtitleTablet = null;
        androidx.databinding.ObservableBoolean viewModelIsOnlyPlayableSettingsShown = null;
        boolean viewModelIsOnlyPlayableSettingsShownGet = false;
        androidx.databinding.ObservableBoolean viewModelOnlyPlayable = null;
        boolean viewModelOnlyPlayableGet = false;

        // 0x7ff covers bits 0 to 10. The reads below run only if at least one tracked bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 covers the view model, the first pass and loading. A null view model
            // counts as not loading, which hides the progress bar.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read !viewModel.loading
                    loadingHidden = !((viewModel != null) ? viewModel.getLoading() : false);
            }
            // Mask 0x303 adds the presenter bit to the attribute bits. A presenter change then
            // re-reads the tags that the tag group needs, even though the text block below skips
            // it.
            if ((dirtyFlags & 0x303L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailDisplayAttributes
                        viewModelDetailDisplayAttributes = viewModel.getDetailDisplayAttributes();
                    }
                    // Registering even when the field is null drops the listener on any field held
                    // by an earlier view model.
                    updateRegistration(1, viewModelDetailDisplayAttributes);

                    if (viewModelDetailDisplayAttributes != null) {
                        // read viewModel.detailDisplayAttributes.get()
                        viewModelDetailDisplayAttributesGet = viewModelDetailDisplayAttributes.get();
                    }


                    // With no attributes, every text stays null and the rating stays 0. That
                    // empties the texts, hides cast, director and rating, and gives the tag group
                    // a null list.
                    if (viewModelDetailDisplayAttributesGet != null) {
                        attributesTitle = viewModelDetailDisplayAttributesGet.getTitle();
                        attributesSubtitle = viewModelDetailDisplayAttributesGet.getSubtitle();
                        attributesBasicInfo = viewModelDetailDisplayAttributesGet.getBasicInfo();
                        attributesBroadcastInfo = viewModelDetailDisplayAttributesGet.getBroadcastInfo();
                        attributesFirstDescription = viewModelDetailDisplayAttributesGet.getFirstDescription();
                        attributesSecondDescription = viewModelDetailDisplayAttributesGet.getSecondDescription();
                        attributesDirectors = viewModelDetailDisplayAttributesGet.getDirectors();
                        attributesActors = viewModelDetailDisplayAttributesGet.getActors();
                        attributesPosterUrl = viewModelDetailDisplayAttributesGet.getPosterUrl();
                        attributesPhotoUrl = viewModelDetailDisplayAttributesGet.getPhotoUrl();
                        attributesRating = viewModelDetailDisplayAttributesGet.getRating();
                        attributesRatingWithSmallerPercentage = viewModelDetailDisplayAttributesGet.getRatingWithSmallerPercentage();
                        attributesTags = viewModelDetailDisplayAttributesGet.getTags();
                    }
                    // TextUtils.isEmpty treats null and "" alike. An attributes object with no
                    // directors therefore hides both the director text and its title.
                    directorsHidden = android.text.TextUtils.isEmpty(attributesDirectors);
                    actorsHidden = android.text.TextUtils.isEmpty(attributesActors);
                    // rating badge hidden when there is no rating
                    ratingHidden = attributesRating < 1;
            }
            // Mask 0x205 covers the view model, the first pass and the detail state.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailState
                        viewModelDetailState = viewModel.getDetailState();
                    }
                    updateRegistration(2, viewModelDetailState);

                    if (viewModelDetailState != null) {
                        // read viewModel.detailState.get()
                        viewModelDetailStateGet = viewModelDetailState.get();
                    }


                    // For example, with isNow false and lastRecentlyWatchedPosition 0, play is
                    // hidden. A position of 5000 with isNow still false shows it.
                    if (viewModelDetailStateGet != null) {
                        actionButtonsHidden = !viewModelDetailStateGet.isActionButtonsVisible();
                        // play needs a live broadcast or a saved watch position
                        playHidden = !(viewModelDetailStateGet.isNow() || viewModelDetailStateGet.getLastRecentlyWatchedPosition() > 0L);
                        playFromBeginningHidden = !viewModelDetailStateGet.isBackwardsPlayable();
                        stateIsRecorded = viewModelDetailStateGet.isRecorded();
                        // the record button also deletes an existing recording
                        recordHidden = !(viewModelDetailStateGet.getCanRecord() || stateIsRecorded);
                        stateIsFavorite = viewModelDetailStateGet.isFavorite();
                        periodicalHidden = !viewModelDetailStateGet.isPeriodical();
                        stateIsPeriodicRecord = viewModelDetailStateGet.isPeriodicRecord();
                    }
                    // This is computed outside the null check, so with no state the record icon
                    // resource is ic_rec_colored.
                    recordIcon = stateIsRecorded ? tv.melnolia.android.R.drawable.ic_delete_icon : tv.melnolia.android.R.drawable.ic_rec_colored;
            }
            // Mask 0x209 covers the more-info flag. With no view model the flag is false, and the
            // label reads text_more.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMoreInfoVisible
                        viewModelIsMoreInfoVisible = viewModel.isMoreInfoVisible();
                    }
                    updateRegistration(3, viewModelIsMoreInfoVisible);

                    if (viewModelIsMoreInfoVisible != null) {
                        // read viewModel.isMoreInfoVisible.get()
                        viewModelIsMoreInfoVisibleGet = viewModelIsMoreInfoVisible.get();
                    }
                    // The label is taken from detailMoreLess's own resources, so it follows that
                    // view's configuration and locale.
                    moreLessText = viewModelIsMoreInfoVisibleGet ? this.detailMoreLess.getResources().getString(tv.melnolia.android.R.string.text_less) : this.detailMoreLess.getResources().getString(tv.melnolia.android.R.string.text_more);
            }
            // Mask 0x211 covers the episode modal flag. When it is false or missing, the card and
            // its overlay are both hidden.
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEpisodeModalVisible
                        viewModelIsEpisodeModalVisible = viewModel.isEpisodeModalVisible();
                    }
                    updateRegistration(4, viewModelIsEpisodeModalVisible);

                    if (viewModelIsEpisodeModalVisible != null) {
                        // read viewModel.isEpisodeModalVisible.get()
                        viewModelIsEpisodeModalVisibleGet = viewModelIsEpisodeModalVisible.get();
                    }
            }
            // Mask 0x221 covers the episode shown in the modal. A null episode clears all four
            // modal texts.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeModelEpisode
                        viewModelEpisodeModelEpisode = viewModel.getEpisodeModelEpisode();
                    }
                    updateRegistration(5, viewModelEpisodeModelEpisode);

                    if (viewModelEpisodeModelEpisode != null) {
                        // read viewModel.episodeModelEpisode.get()
                        viewModelEpisodeModelEpisodeGet = viewModelEpisodeModelEpisode.get();
                    }


                    if (viewModelEpisodeModelEpisodeGet != null) {
                        episodeName = viewModelEpisodeModelEpisodeGet.getName();
                        episodeFirstSubtitle = viewModelEpisodeModelEpisodeGet.getFirstSubtitle();
                        episodeSecondSubtitleTablet = viewModelEpisodeModelEpisodeGet.getSecondSubtitleTablet();
                        episodeThirdSubtitleTablet = viewModelEpisodeModelEpisodeGet.getThirdSubtitleTablet();
                    }
            }
            // Mask 0x241 covers the only-playable panel flag. When it is false or missing, the
            // panel and its overlay are hidden.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnlyPlayableSettingsShown
                        viewModelIsOnlyPlayableSettingsShown = viewModel.isOnlyPlayableSettingsShown();
                    }
                    updateRegistration(6, viewModelIsOnlyPlayableSettingsShown);

                    if (viewModelIsOnlyPlayableSettingsShown != null) {
                        // read viewModel.isOnlyPlayableSettingsShown.get()
                        viewModelIsOnlyPlayableSettingsShownGet = viewModelIsOnlyPlayableSettingsShown.get();
                    }
            }
            // Mask 0x281 covers the only-playable value. When it is missing, the checkbox is bound
            // as unchecked.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlyPlayable
                        viewModelOnlyPlayable = viewModel.getOnlyPlayable();
                    }
                    updateRegistration(7, viewModelOnlyPlayable);

                    if (viewModelOnlyPlayable != null) {
                        // read viewModel.onlyPlayable.get()
                        viewModelOnlyPlayableGet = viewModelOnlyPlayable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutCast, attributesActors);
            // Each hidden flag drives both the value view and its title, so the cast and director
            // headings never show without their text.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutCast, actorsHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutCastTitle, actorsHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutDirector, attributesDirectors);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutDirector, directorsHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutDirectorTitle, directorsHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailBroadcastingInfo, attributesBroadcastInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailDescription1, attributesFirstDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailDescription2, attributesSecondDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailEpisodeName, attributesSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailGenreCountryYear, attributesBasicInfo);
            // The landscape view gets the photo URL and the portrait view gets the poster URL; the
            // two values are not interchangeable.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.detailPosterLarge, attributesPhotoUrl);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.detailPosterLargePortrait, attributesPosterUrl);
            // The badge text, background and visibility all come from one attributes object, so
            // they always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailRating, attributesRatingWithSmallerPercentage);
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.detailRating, attributesRating);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.detailRating, ratingHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTitle, attributesTitle);
        }
        // Unlike the text block, mask 0x303 includes the presenter bit. A new presenter on its own
        // (dirtyFlags 0x100) rebinds the tag group with the current tags.
        if ((dirtyFlags & 0x303L) != 0) {
            // api target 1

            // the tag adapter needs the presenter that receives the tag clicks
            if (presenter != null) {
                // Skipped while no presenter is set. The tag group then keeps whatever it last
                // showed until a presenter arrives, since bit 0x100 re-runs this block.
                tv.melnolia.android.util.DataBindingAdaptersKt.setTagGroup(this.detailTagGroup, attributesTags, presenter);
            }
        }
        // The periodical button and the action buttons all come from one detail state read, so its
        // visibility and selected state move together.
        if ((dirtyFlags & 0x205L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.addPeriodical, periodicalHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.addPeriodical, stateIsPeriodicRecord);
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.detailActionButtonFavorite, stateIsFavorite);
            // Each button is hidden on its own here, and the container llDetailActionButtons is
            // hidden as a whole when actionButtonsHidden is true.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.detailActionButtonPlay, playHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.detailActionButtonPlayFromBeginning, playFromBeginningHidden);
            // The icon is set before the visibility, so a record button that reappears already
            // shows the icon for its current state.
            tv.melnolia.android.util.DataBindingAdaptersKt.setResource(this.detailActionButtonRecord, recordIcon);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.detailActionButtonRecord, recordHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.llDetailActionButtons, actionButtonsHidden);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.detailDescription2, !viewModelIsMoreInfoVisibleGet);
            // The second description is shown only while more info is visible, and the label reads
            // text_less in that state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailMoreLess, moreLessText);
        }
        // The card and the overlay share one flag, so the overlay that closes the modal is shown
        // exactly when the card is.
        if ((dirtyFlags & 0x211L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.cvEpisodesModalTablet, !viewModelIsEpisodeModalVisibleGet);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.vEpisodeSelectChannelModalOverlay, !viewModelIsEpisodeModalVisibleGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastEpisodeTablet, episodeThirdSubtitleTablet);
            // The subtitles map across: the second subtitle goes to the channel view, the third to
            // the broadcast view and the first to the name view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelEpisodeTablet, episodeSecondSubtitleTablet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameEpisodeTablet, episodeFirstSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleEpisodeTablet, episodeName);
        }
        // The panel and the overlay that dismisses it share one flag.
        if ((dirtyFlags & 0x241L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.llEpisodesOnlyPlayable, !viewModelIsOnlyPlayableSettingsShownGet);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.vOnlyPlayableOverlay, !viewModelIsOnlyPlayableSettingsShownGet);
        }
        // This is the forward half of the two-way checkbox binding; the inverse half is
        // cbOnlyPlayableandroidCheckedAttrChanged.
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbOnlyPlayable, viewModelOnlyPlayableGet);
        }
        // With loadingHidden true, the progress bar is hidden.
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.detailProgress, loadingHidden);
        }
        // Bit 0x200 is set only by invalidateAll, so listeners are attached once on the first pass
        // and are not re-attached on later changes.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.addPeriodical.setOnClickListener(mCallback45);
            // No user change listener is given, only the inverse listener that writes the checked
            // state back into the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbOnlyPlayable, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbOnlyPlayableandroidCheckedAttrChanged);
            this.detailActionButtonFavorite.setOnClickListener(mCallback44);
            this.detailActionButtonPlay.setOnClickListener(mCallback41);
            this.detailActionButtonPlayFromBeginning.setOnClickListener(mCallback42);
            this.detailActionButtonRecord.setOnClickListener(mCallback43);
            this.detailMoreLess.setOnClickListener(mCallback46);
            this.vEpisodeSelectChannelModalOverlay.setOnClickListener(mCallback48);
            this.vOnlyPlayableOverlay.setOnClickListener(mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
        // Clicks that arrive before a presenter is set, or after it is cleared, are dropped.
        if ((presenter) == (null)) {
            return;
        }
        // Source ids match those given to the callbacks in the constructor. Ids outside 1 to 8 do
        // nothing.
        switch(sourceId) {
            case 1: {
                presenter.onActionPlayClick();
                break;
            }
            case 2: {
                presenter.onActionPlayFromBeginningClick();
                break;
            }
            case 3: {
                presenter.onActionRecordClick();
                break;
            }
            case 4: {
                presenter.onActionFavoriteClick();
                break;
            }
            case 5: {
                presenter.onPeriodicRecordClick();
                break;
            }
            case 6: {
                presenter.onMoreLessClick();
                break;
            }
            case 7: {
                presenter.onOnlyPlayableOverlayClicked();
                break;
            }
            case 8: {
                presenter.onEpisodeSelectChannelModalClick();
                // Id 8 comes from the overlay behind the episode modal, not from the modal card
                // itself.
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.detailDisplayAttributes
        flag 2 (0x4L): viewModel.detailState
        flag 3 (0x8L): viewModel.isMoreInfoVisible
        flag 4 (0x10L): viewModel.isEpisodeModalVisible
        flag 5 (0x20L): viewModel.episodeModelEpisode
        flag 6 (0x40L): viewModel.isOnlyPlayableSettingsShown
        flag 7 (0x80L): viewModel.onlyPlayable
        flag 8 (0x100L): presenter
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.loading
    flag mapping end*/
}
