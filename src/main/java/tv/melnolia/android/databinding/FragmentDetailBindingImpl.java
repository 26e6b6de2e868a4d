/*
 * Binds the phone programme detail layout to a DetailPresenter and its ViewModel. Setters and
 * observable callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes the values of each
 * group whose mask meets them, and writes only those groups to the views. The view model is
 * observed in four local slots (itself, its detailDisplayAttributes and detailState fields, and
 * its buttonsWeightSum), whose changes come back through onFieldChange. Nine click listeners are
 * built once in the constructor and route through _internalCallbackOnClick to the presenter that
 * is current when the click arrives.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Phone programme detail: header, texts and tags from viewModel.detailDisplayAttributes, the
 * action and navigation buttons from viewModel.detailState (their row weight from
 * viewModel.buttonsWeightSum); every button reports its click to the presenter.
 */
public class FragmentDetailBindingImpl extends FragmentDetailBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 23 to 27 hold the views exposed by id without any bound value; slots 0 to 22 are
        // the bound views, read from the array in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.melnolia.android.R.id.detail_nested_scroll_view, 23);
        sViewsWithIds.put(tv.melnolia.android.R.id.detail_top_1, 24);
        sViewsWithIds.put(tv.melnolia.android.R.id.ll_episodes_similar, 25);
        sViewsWithIds.put(tv.melnolia.android.R.id.v_detail_bottom_divider, 26);
        sViewsWithIds.put(tv.melnolia.android.R.id.ll_detail_bottom_about, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final tv.melnolia.common.view.LetterCapTextView mboundView2;
    @NonNull
    private final tv.melnolia.common.view.LetterCapTextView mboundView3;
    @NonNull
    private final tv.melnolia.common.view.LetterCapTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    /**
     * Progress bar, shown only while viewModel.loading is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    /**
     * Row of action buttons: gone when detailState hides them, and its weightSum follows
     * viewModel.buttonsWeightSum.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Record button: it gets the delete icon once the programme is recorded, and its click is
     * source 3.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final tv.melnolia.common.view.LetterCapTextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Container that setTagGroup fills with the tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    // variables
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: views 0 to 22 are bound, and 23 to 27 are the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 viewModel, 1 detailDisplayAttributes, 2 detailState, 3
        // buttonsWeightSum, matching the updateRegistration ids and the onFieldChange cases. The
        // views follow the superclass parameter order, which is why slot 27 comes before slot 25.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag of every bound view is cleared once mapBindings has found it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (tv.melnolia.common.view.LetterCapTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (tv.melnolia.common.view.LetterCapTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (tv.melnolia.common.view.LetterCapTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (tv.melnolia.common.view.LetterCapTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        // Tags root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback21 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        mCallback22 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        mCallback23 = new tv.melnolia.android.generated.callback.OnClickListener(this, 3);
        mCallback24 = new tv.melnolia.android.generated.callback.OnClickListener(this, 4);
        mCallback25 = new tv.melnolia.android.generated.callback.OnClickListener(this, 5);
        mCallback26 = new tv.melnolia.android.generated.callback.OnClickListener(this, 6);
        mCallback27 = new tv.melnolia.android.generated.callback.OnClickListener(this, 7);
        mCallback28 = new tv.melnolia.android.generated.callback.OnClickListener(this, 8);
        mCallback29 = new tv.melnolia.android.generated.callback.OnClickListener(this, 9);
        // Makes the first executeBindings run every group and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because every group mask in
                // executeBindings contains 0x20, so every group runs again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones start value before the
        // constructor's invalidateAll.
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
        // 18 and 30 are the ids the two setters pass to notifyPropertyChanged; an unknown id
        // returns false and leaves both variables as they were.
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.DetailPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.detail.DetailPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is stored but not observed. Flag 0x10 only re-runs the 0x33 group, so
     * setTagGroup gets the new presenter; the click listeners need no rebind because they read
     * mPresenter when a click arrives.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.DetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR keeps the bits already set by other pending changes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.detail.DetailPresenter.ViewModel ViewModel) {
        // Registering slot 0 moves the property listener to the new view model, so its changes
        // reach onChangeViewModel. Flag 0x1 is in every group mask except the listener-only one,
        // so all values are read again from the new object.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result makes the superclass
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.melnolia.android.ui.detail.DetailPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelDetailDisplayAttributes((androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailDisplayAttributes>) object, fieldId);
            case 2 :
                return onChangeViewModelDetailState((androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailState>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonsWeightSum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.DetailPresenter.ViewModel ViewModel, int fieldId) {
        // _all means any property may have changed, so 0x1 refreshes every value group. A change
        // of loading alone sets 0x40, which only the progress-bar group (mask 0x61) reads. Other
        // field ids return false and trigger nothing.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tv.melnolia.android.BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailDisplayAttributes(androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailDisplayAttributes> ViewModelDetailDisplayAttributes, int fieldId) {
        // A change of the field's value arrives as _all; 0x2 re-runs the attribute groups under
        // masks 0x33 and 0x23.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailState(androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailState> ViewModelDetailState, int fieldId) {
        // 0x4 re-runs only the state group under mask 0x25.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonsWeightSum(androidx.databinding.ObservableInt ViewModelButtonsWeightSum, int fieldId) {
        // 0x8 re-runs only the weight group under mask 0x29.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // rest of this pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works on the same objects.
        tv.melnolia.android.ui.detail.DetailPresenter.ViewModel viewModel = mViewModel;
        tv.melnolia.android.ui.detail.DetailPresenter presenter = mPresenter;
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
        java.lang.String attributesTrailerUrl = null;
        java.lang.String attributesPhotoUrl = null;
        // Stays 0 when there are no attributes, which hides the rating badge.
        int attributesRating = 0;
        java.lang.CharSequence attributesRatingWithSmallerPercentage = null;
        java.util.List<tv.melnolia.common.model.entity.Tag> attributesTags = null;
        boolean ratingHidden = false;
        boolean directorsHidden = false;
        boolean actorsHidden = false;
        boolean trailerHidden = false;
        androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.DetailState> viewModelDetailState = null;
        tv.melnolia.android.presentation.model.DetailState viewModelDetailStateGet = null;
        // The state defaults are true (hidden), so a null detailState field or value hides every
        // state-driven button and the action row.
        boolean actionButtonsHidden = true;
        boolean playHidden = true;
        boolean playFromBeginningHidden = true;
        boolean recordHidden = true;
        boolean stateIsRecorded = false;
        int recordIcon = 0;
        boolean episodesHidden = true;
        boolean stateIsFavorite = false;
        boolean periodicalHidden = true;
        boolean stateIsPeriodicRecord = false;
        androidx.databinding.ObservableInt viewModelButtonsWeightSum = null;
        int viewModelButtonsWeightSumGet = 0;

        // 0x7f covers all seven flags, so any dirty bit enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is loading 0x40, invalidate 0x20 and viewModel 0x1; a null viewModel counts as
            // not loading, so the progress bar is hidden.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read !viewModel.loading
                    loadingHidden = !((viewModel != null) ? viewModel.getLoading() : false);
            }
            // 0x33 is invalidate 0x20, presenter 0x10, attributes 0x2 and viewModel 0x1; presenter
            // belongs here because the tag group below uses values from this block.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailDisplayAttributes
                        viewModelDetailDisplayAttributes = viewModel.getDetailDisplayAttributes();
                    }
                    // Registering slot 1 on every pass follows a replaced field object, so value
                    // changes of the field the view model holds now set 0x2.
                    updateRegistration(1, viewModelDetailDisplayAttributes);

                    if (viewModelDetailDisplayAttributes != null) {
                        // read viewModel.detailDisplayAttributes.get()
                        viewModelDetailDisplayAttributesGet = viewModelDetailDisplayAttributes.get();
                    }

                    // With no attributes, every string stays null and the rating stays 0, so the
                    // texts clear and the rating, directors, actors and trailer views hide.
                    if (viewModelDetailDisplayAttributesGet != null) {
                        attributesTitle = viewModelDetailDisplayAttributesGet.getTitle();
                        attributesSubtitle = viewModelDetailDisplayAttributesGet.getSubtitle();
                        attributesBasicInfo = viewModelDetailDisplayAttributesGet.getBasicInfo();
                        attributesBroadcastInfo = viewModelDetailDisplayAttributesGet.getBroadcastInfo();
                        attributesFirstDescription = viewModelDetailDisplayAttributesGet.getFirstDescription();
                        attributesSecondDescription = viewModelDetailDisplayAttributesGet.getSecondDescription();
                        attributesDirectors = viewModelDetailDisplayAttributesGet.getDirectors();
                        attributesActors = viewModelDetailDisplayAttributesGet.getActors();
                        attributesTrailerUrl = viewModelDetailDisplayAttributesGet.getTrailerUrl();
                        attributesPhotoUrl = viewModelDetailDisplayAttributesGet.getPhotoUrl();
                        attributesRating = viewModelDetailDisplayAttributesGet.getRating();
                        attributesRatingWithSmallerPercentage = viewModelDetailDisplayAttributesGet.getRatingWithSmallerPercentage();
                        attributesTags = viewModelDetailDisplayAttributesGet.getTags();
                    }
                    // rating badge hidden when there is no rating
                    ratingHidden = attributesRating < 1;
                    // TextUtils.isEmpty is true for null as well as for zero length.
                    directorsHidden = android.text.TextUtils.isEmpty(attributesDirectors);
                    actorsHidden = android.text.TextUtils.isEmpty(attributesActors);
                    trailerHidden = android.text.TextUtils.isEmpty(attributesTrailerUrl);
            }
            // 0x25 is invalidate 0x20, state 0x4 and viewModel 0x1.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailState
                        viewModelDetailState = viewModel.getDetailState();
                    }
                    updateRegistration(2, viewModelDetailState);

                    if (viewModelDetailState != null) {
                        // read viewModel.detailState.get()
                        viewModelDetailStateGet = viewModelDetailState.get();
                    }

                    // Example: isNow false with a last watched position of 0 gives playHidden
                    // true; a position above 0 or a live broadcast shows play.
                    if (viewModelDetailStateGet != null) {
                        actionButtonsHidden = !viewModelDetailStateGet.isActionButtonsVisible();
                        // play needs a live broadcast or a saved watch position
                        playHidden = !(viewModelDetailStateGet.isNow() || viewModelDetailStateGet.getLastRecentlyWatchedPosition() > 0L);
                        // Play from the beginning shows only when isBackwardsPlayable is true.
                        playFromBeginningHidden = !viewModelDetailStateGet.isBackwardsPlayable();
                        stateIsRecorded = viewModelDetailStateGet.isRecorded();
                        // the record button also deletes an existing recording
                        recordHidden = !(viewModelDetailStateGet.getCanRecord() || stateIsRecorded);
                        // Episodes shows only for a series.
                        episodesHidden = !viewModelDetailStateGet.isSeries();
                        stateIsFavorite = viewModelDetailStateGet.isFavorite();
                        periodicalHidden = !viewModelDetailStateGet.isPeriodical();
                        stateIsPeriodicRecord = viewModelDetailStateGet.isPeriodicRecord();
                    }
                    // A recorded programme shows ic_delete_icon, otherwise ic_rec_colored; with no
                    // state the flag is false, so the record drawable is set while the button
                    // stays hidden.
                    recordIcon = stateIsRecorded ? tv.melnolia.android.R.drawable.ic_delete_icon : tv.melnolia.android.R.drawable.ic_rec_colored;
            }
            // 0x29 is invalidate 0x20, weight 0x8 and viewModel 0x1; a missing view model or field
            // leaves the sum 0.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonsWeightSum
                        viewModelButtonsWeightSum = viewModel.getButtonsWeightSum();
                    }
                    // Slot 3 follows the ObservableInt the view model holds now, so its change
                    // sets 0x8.
                    updateRegistration(3, viewModelButtonsWeightSum);

                    if (viewModelButtonsWeightSum != null) {
                        // read viewModel.buttonsWeightSum.get()
                        viewModelButtonsWeightSumGet = viewModelButtonsWeightSum.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.mboundView1, attributesPhotoUrl);
            // This group (mask 0x23) leaves out presenter 0x10, so a presenter change alone does
            // not rewrite the image, texts or visibilities.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attributesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, attributesSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, attributesBasicInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, attributesRatingWithSmallerPercentage);
            // The background depends on the numeric rating while the text shows the formatted one;
            // with rating 0 the badge is gone anyway.
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.mboundView5, attributesRating);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView5, ratingHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, attributesBroadcastInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, attributesFirstDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, attributesSecondDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, attributesDirectors);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView20, directorsHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, attributesActors);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView21, actorsHidden);
            // The trailer link hides when the trailer url is empty; its click listener stays
            // attached.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView22, trailerHidden);
        }
        // With presenter null the tag group is left untouched, so the tags appear once both
        // presenter and attributes are set, whichever comes last.
        if ((dirtyFlags & 0x33L) != 0) {
            // api target 1

            // the tag adapter needs the presenter that receives the tag clicks
            if (presenter != null) {
                tv.melnolia.android.util.DataBindingAdaptersKt.setTagGroup(this.mboundView19, attributesTags, presenter);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView6, loadingHidden);
        }
        // Each run of this group writes every button, including the defaults that come from a null
        // state.
        if ((dirtyFlags & 0x25L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView7, actionButtonsHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView8, playHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView9, playFromBeginningHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setResource(this.mboundView10, recordIcon);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView10, recordHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView11, episodesHidden);
            // The favourite and periodic-record flags are passed to setItemSelected on their
            // buttons; the periodic button also hides for programmes that are not periodical.
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView13, stateIsFavorite);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView14, periodicalHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView14, stateIsPeriodicRecord);
        }
        // On builds below API 11 the weight sum is not written at all.
        if ((dirtyFlags & 0x29L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {

                // A sum of 0, as when viewModel is null, lets LinearLayout add up the children's
                // weights instead.
                this.mboundView7.setWeightSum(viewModelButtonsWeightSumGet);
            }
        }
        // Only the full invalidation flag attaches listeners; because they read the presenter at
        // click time, variable changes do not need them attached again.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView8.setOnClickListener(mCallback21);
            this.mboundView9.setOnClickListener(mCallback22);
            this.mboundView10.setOnClickListener(mCallback23);
            this.mboundView11.setOnClickListener(mCallback24);
            // The similar button has no visibility binding in this layout, so it stays as the
            // layout declares it.
            this.mboundView12.setOnClickListener(mCallback25);
            this.mboundView13.setOnClickListener(mCallback26);
            this.mboundView14.setOnClickListener(mCallback27);
            this.mboundView15.setOnClickListener(mCallback28);
            this.mboundView22.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.detail.DetailPresenter presenter = mPresenter;
        // The presenter is read once per click; clicks before setPresenter, or after a null
        // presenter is set, are dropped.
        if ((presenter) == (null)) {
            return;
        }
        // Source ids follow the constructor: 1 play (view 8), 2 play from beginning (9), 3 record
        // (10), 4 episodes (11), 5 similar (12), 6 favourite (13), 7 periodic record (14), 8
        // bottom arrow (15), 9 trailer (22); other ids do nothing.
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
                presenter.onEpisodesClick();
                break;
            }
            case 5: {
                presenter.onSimilarClick();
                break;
            }
            case 6: {
                presenter.onFavoriteClick();
                break;
            }
            case 7: {
                presenter.onPeriodicRecordClick();
                break;
            }
            case 8: {
                presenter.onBottomArrowClick();
                break;
            }
            case 9: {
                presenter.onTrailerClicked();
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
        flag 3 (0x8L): viewModel.buttonsWeightSum
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.loading
    flag mapping end*/
}
