/*
 * Binds the similar-titles fragment layout to a SimilarPresenter and its ViewModel. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes those bits, reads only the values whose bits are set, and pushes them into the views
 * through the DataBindingAdaptersKt helpers and TextViewBindingAdapter. Four observable slots are
 * watched: the view model itself, its displayAttributes field, and presenter.isPortrait()
 * registered twice, in slots 1 and 3. Each of those two slots drives a different set of views. Bit
 * 0x80 is in every mask, so a full invalidation refreshes everything.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.SimilarDisplayAttributes;
import tv.melnolia.android.ui.detail.SimilarPresenter;

@SuppressWarnings("unchecked")
public class FragmentSimilarBindingImpl extends FragmentSimilarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag. iv_similar_poster_shadow goes to slot 10
        // of the 11-slot bindings array, which the constructor passes to the base class as its
        // second view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_similar_poster_shadow, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The progress bar is kept only in this class, not in the base binding. It is shown or hidden
     * from viewModel.getLoading().
     */
    @NonNull
    private final android.widget.ProgressBar mboundView9;

    /**
     * mapBindings walks root and fills an array of 11 views, indexed by binding tag or by
     * sViewsWithIds, then hands it to the private constructor.
     */
    public FragmentSimilarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSimilarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 sizes the base class's observable slots, so it has to cover indices 0 to 3 used by
        // updateRegistration and onFieldChange. Each array index pairs a layout view with a
        // base-class field, so they change together.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the binding tags that mapBindings read to locate these views.
        this.ivSimilarPoster.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.similarList.setTag(null);
        this.similarPosterLarge.setTag(null);
        this.similarPosterLargeShadow.setTag(null);
        this.similarRatingLandscape.setTag(null);
        this.similarViewHelperLandscape.setTag(null);
        this.tvSimilarRating.setTag(null);
        this.tvSimilarTitle.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough here: 0x80 is in every mask that executeBindings tests,
            // so all blocks rerun whatever other bits were pending.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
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
        // Variable id 18 is the presenter and 30 the view model. Any other id leaves the binding
        // unchanged and returns false, so the caller knows it was not consumed.
        if (18 == variableId) {
            setPresenter((SimilarPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((SimilarPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SimilarPresenter Presenter) {
        // The presenter object itself is not observed; only presenter.isPortrait() is registered,
        // during executeBindings. Bit 0x10 makes the next pass reread it, re-register slots 1 and
        // 3, and recompute the rating visibilities.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SimilarPresenter.ViewModel ViewModel) {
        // Registers the new view model in slot 2, replacing any previous one, so its property
        // changes reach onChangeViewModel. A null argument just drops the observation.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the loading, loaded, display-attribute and text masks, so a new view
            // model refreshes all of them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls. A true return tells the base class that
        // a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayAttributes((androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.SimilarDisplayAttributes>) object, fieldId);
            case 1 :
                return onChangePresenterIsPortrait((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel) object, fieldId);
            case 3 :
                return onChangePresenterIsPortraitAgain((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayAttributes(androidx.databinding.ObservableField<tv.melnolia.android.presentation.model.SimilarDisplayAttributes> ViewModelDisplayAttributes, int fieldId) {
        // Field id 0 means the whole observable changed. Bit 0x1 reruns the display-attribute
        // reads and the image, text and rating-visibility updates.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsPortrait(androidx.databinding.ObservableBoolean PresenterIsPortrait, int fieldId) {
        // Slot 1 feeds only bit 0x2, which reaches the 0x92 block: the large poster, its shadow
        // and the landscape helper view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel ViewModel, int fieldId) {
        // Ids 12 and 13 are single view-model properties. Id 12 sets 0x20, which drives getLoaded
        // and the list; id 13 sets 0x40, which drives getLoading and the progress bar. Any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsPortraitAgain(androidx.databinding.ObservableBoolean PresenterIsPortrait, int fieldId) {
        // Watches the same presenter.isPortrait() as slot 1 but sets 0x8. That bit feeds the small
        // poster visibility and both rating visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock. A change that lands while views
        // are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when a source is null. Loading and loaded start false
        // and are then negated to true, the rating starts at 0, and the text values stay null.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        java.lang.String viewModelDisplayAttributesPosterUrl = null;
        android.text.SpannableString viewModelDisplayAttributesRatingWithSmallerPercentage = null;
        int viewModelDisplayAttributesRating = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayAttributesRatingLt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterIsPortrait1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoaded = false;
        boolean presenterIsPortrait1 = false;
        boolean presenterIsPortraitNot = false;
        boolean ratingLt1OrNotPortrait = false;
        boolean ratingLt1OrPortrait = false;
        ObservableField<SimilarDisplayAttributes> viewModelDisplayAttributes = null;
        SimilarDisplayAttributes viewModelDisplayAttributes1 = null;
        androidx.databinding.ObservableBoolean presenterIsPortrait = null;
        tv.melnolia.android.ui.detail.SimilarPresenter presenter = mPresenter;
        tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayAttributesName = null;

        // 0x9a is the union of the two presenter masks below, so this whole block is skipped when
        // only view-model bits are set.
        if ((dirtyFlags & 0x9aL) != 0) {


            if ((dirtyFlags & 0x92L) != 0) {

                    if (presenter != null) {
                        // read presenter.isPortrait()
                        presenterIsPortrait = presenter.isPortrait();
                    }
                    // Called even when presenterIsPortrait is null, which clears slot 1 instead of
                    // leaving an old observable registered.
                    updateRegistration(1, presenterIsPortrait);


                    if (presenterIsPortrait != null) {
                        // read presenter.isPortrait().get()
                        androidxDatabindingViewDataBindingSafeUnboxPresenterIsPortrait1 = presenterIsPortrait.get();
                    }
            }
            // Same source as above, but registered in slot 3 and stored in presenterIsPortrait1
            // for the small poster and the rating logic.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (presenter != null) {
                        // read presenter.isPortrait()
                        presenterIsPortrait = presenter.isPortrait();
                    }
                    updateRegistration(3, presenterIsPortrait);


                    if (presenterIsPortrait != null) {
                        // read presenter.isPortrait().get()
                        presenterIsPortrait1 = presenterIsPortrait.get();
                    }


                    // read !presenter.isPortrait().get()
                    presenterIsPortraitNot = (presenterIsPortrait1) ? false : true;
            }
        }
        // 0xfd is the union of the view-model masks below. It includes 0x10 and 0x8 because a
        // presenter change must also recompute the rating branches, which read displayAttributes.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Reruns only for a new view model, a full refresh, or property 13. The value is
            // negated, so setGone gets true for the progress bar when not loading.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = viewModel.getLoading();
                    }


                    // read !viewModel.getLoading()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? false : true;
            }
            // Same pattern for property 12: the list receives !getLoaded().
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoaded()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoaded = viewModel.getLoaded();
                    }


                    // read !viewModel.getLoaded()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoaded = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoaded) ? false : true;
            }

            if ((dirtyFlags & 0x9dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDisplayAttributes()
                        viewModelDisplayAttributes = viewModel.getDisplayAttributes();
                    }
                    // Registers the displayAttributes field in slot 0, or clears the slot when it
                    // is null, so a later set() on it reaches onChangeViewModelDisplayAttributes.
                    updateRegistration(0, viewModelDisplayAttributes);


                    if (viewModelDisplayAttributes != null) {
                        // read viewModel.displayAttributes.get()
                        viewModelDisplayAttributes1 = viewModelDisplayAttributes.get();
                    }


                // With no attributes the rating stays 0, so it counts as below 1 and both rating
                // views get true.
                if (viewModelDisplayAttributes1 != null) {
                    // read viewModel.displayAttributes.get().getRating()
                    viewModelDisplayAttributesRating = viewModelDisplayAttributes1.getRating();
                }


                // read viewModel.displayAttributes.get().rating < 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayAttributesRatingLt1 = (viewModelDisplayAttributesRating) < (1);
                if ((dirtyFlags & 0x9dL) != 0) {
                    // Records the rating branch as extra bits in the local copy only. 0x100 and
                    // 0x400 mean a rating of at least 1, and the block after this one needs them
                    // to fetch the portrait value.
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayAttributesRatingLt1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            // 0x85 is a subset of 0x9d, so viewModelDisplayAttributes1 has already been read here.
            // Text and poster URL stay null when it is null.
            if ((dirtyFlags & 0x85L) != 0) {



                    if (viewModelDisplayAttributes1 != null) {
                        // read viewModel.displayAttributes.get().getRatingWithSmallerPercentage()
                        viewModelDisplayAttributesRatingWithSmallerPercentage = viewModelDisplayAttributes1.getRatingWithSmallerPercentage();
                        // read viewModel.displayAttributes.get().getName()
                        viewModelDisplayAttributesName = viewModelDisplayAttributes1.getName();
                        // read viewModel.displayAttributes.get().getPosterUrl()
                        viewModelDisplayAttributesPosterUrl = viewModelDisplayAttributes1.getPosterUrl();
                    }
            }
        }
        // the portrait state is only needed when the rating is shown
        if ((dirtyFlags & 0x500L) != 0) {

                // When only view-model bits are dirty, the presenter blocks above did not run, so
                // presenterIsPortrait1 is still false here. Example: displayAttributes changes to
                // rating 80 and only 0x1 is set; the 0x9a block is skipped, and this read supplies
                // the real orientation to the ternaries below.
                if (presenter != null) {
                    // read presenter.isPortrait()
                    presenterIsPortrait = presenter.isPortrait();
                }
                // Re-registering slot 3 keeps the observation on the current isPortrait object.
                updateRegistration(3, presenterIsPortrait);


                if (presenterIsPortrait != null) {
                    // read presenter.isPortrait().get()
                    presenterIsPortrait1 = presenterIsPortrait.get();
                }
            // 0x100 marks a rating of at least 1. Below 1 the negation is not needed, because the
            // ternary short-circuits to true.
            if ((dirtyFlags & 0x100L) != 0) {


                    // read !presenter.isPortrait().get()
                    presenterIsPortraitNot = (presenterIsPortrait1) ? false : true;
            }
        }


        // Worked cases: rating 0 gives true for both values. Rating 75 in portrait gives
        // ratingLt1OrPortrait true and ratingLt1OrNotPortrait false, and rating 75 in landscape
        // gives the reverse.
        if ((dirtyFlags & 0x9dL) != 0) {

                // read viewModel.displayAttributes.get().rating < 1 ? true : !presenter.isPortrait().get()
                ratingLt1OrNotPortrait = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayAttributesRatingLt1) ? (true) : (presenterIsPortraitNot));
                // read viewModel.displayAttributes.get().rating < 1 ? true : presenter.isPortrait().get()
                ratingLt1OrPortrait = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayAttributesRatingLt1) ? (true) : (presenterIsPortrait1));
        }
        // Both poster views get the same URL, and both rating views the same background and text.
        // The orientation-driven blocks below only choose visibility.
        if ((dirtyFlags & 0x85L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.ivSimilarPoster, viewModelDisplayAttributesPosterUrl);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.similarPosterLarge, viewModelDisplayAttributesPosterUrl);
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.similarRatingLandscape, viewModelDisplayAttributesRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.similarRatingLandscape, viewModelDisplayAttributesRatingWithSmallerPercentage);
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.tvSimilarRating, viewModelDisplayAttributesRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSimilarRating, viewModelDisplayAttributesRatingWithSmallerPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSimilarTitle, viewModelDisplayAttributesName);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // Passes true when isPortrait is false.
            tv.melnolia.android.util.DataBindingAdaptersKt.setInvisible(this.ivSimilarPoster, presenterIsPortraitNot);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.similarList, androidxDatabindingViewDataBindingSafeUnboxViewModelLoaded);
        }
        // All three views receive the raw isPortrait value, so a change in slot 1 updates them
        // together.
        if ((dirtyFlags & 0x92L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.similarPosterLarge, androidxDatabindingViewDataBindingSafeUnboxPresenterIsPortrait1);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.similarPosterLargeShadow, androidxDatabindingViewDataBindingSafeUnboxPresenterIsPortrait1);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.similarViewHelperLandscape, androidxDatabindingViewDataBindingSafeUnboxPresenterIsPortrait1);
        }
        if ((dirtyFlags & 0x9dL) != 0) {

            // The landscape rating gets true when the rating is below 1 or in portrait. The other
            // rating gets true when the rating is below 1 or in landscape.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.similarRatingLandscape, ratingLt1OrPortrait);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvSimilarRating, ratingLt1OrNotPortrait);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
