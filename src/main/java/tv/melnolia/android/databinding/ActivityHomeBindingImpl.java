/*
 * Binds the home screen layout to a HomePresenter and its ViewModel. Observable flags become gone
 * flags, tints, keep-screen-on, toolbar scroll flags and a RecyclerView adapter, and four click
 * targets call presenter methods. Setters and change handlers only OR bits into mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the instance lock,
 * recomputes the derived values for the dirty bits and writes them to the views. Bits 0x1 to
 * 0x8000 follow local observable ids 0 to 15, 0x10000 is the view model, 0x20000 the presenter,
 * 0x40000 the view model's loaded property and 0x80000 a full invalidation. Higher bits are set
 * only inside executeBindings, to record which branch a condition took. An included bottom-bar
 * binding shares the view model, the lifecycle owner, invalidation and pending state.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.AsyncDifferConfig;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.android.util.GroupRVItem;

public class ActivityHomeBindingImpl extends ActivityHomeBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 19 binding slots, indices 0 to 18; slot 12, the bottom-navigation
        // LinearLayout, hosts the included recoring_bottom_bar layout, and that layout's binding
        // is stored in slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(12, 
            new String[] {"recoring_bottom_bar"},
            new int[] {13},
            new int[] {tv.melnolia.android.R.layout.recoring_bottom_bar});
        // Views that have ids but no bound expressions fill slots 14 to 18, so mapBindings can
        // collect them for the superclass constructor without this class ever updating them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.melnolia.android.R.id.home_constraint, 14);
        sViewsWithIds.put(tv.melnolia.android.R.id.home_container, 15);
        sViewsWithIds.put(tv.melnolia.android.R.id.app_bar_layout, 16);
        sViewsWithIds.put(tv.melnolia.android.R.id.home_toolbar, 17);
        sViewsWithIds.put(tv.melnolia.android.R.id.home_bottom_navigation, 18);
    }
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included bottom bar; it is handed the view model when bit 0x90000 is dirty
     * and is executed at the end of every executeBindings pass.
     */
    @NonNull
    private final tv.melnolia.android.databinding.RecoringBottomBarBinding mboundView12;
    /**
     * Toolbar whose gone flag and scroll flags depend on player, portrait, radio, video-size,
     * picture-in-picture and detail state.
     */
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    /**
     * mCallback55 to mCallback58 are built once in the constructor with source ids 1 to 4 and are
     * attached to views only on a full invalidation.
     */
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback58;

    /**
     * mapBindings walks the root view and fills the 19 slots using the include and id tables
     * above; the private constructor then casts those slots to their view types.
     */
    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 17 passed to the superclass is the number of local observable ids, 0 to 16, that
     * updateRegistration and onFieldChange use.
     */
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (tv.melnolia.android.view.base.search.SearchView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (tv.melnolia.android.view.home.HomeContainerFrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The layout tags used to locate these views during mapping are cleared once the views are
        // stored in fields.
        this.backToolbar.setTag(null);
        this.coordinatorLayoutHome.setTag(null);
        this.flLiveSearch.setTag(null);
        this.groupsSearch.setTag(null);
        this.groupsToolbar.setTag(null);
        this.homeOfflineIndicator.setTag(null);
        this.homePlayer.setTag(null);
        this.ivHomeLogo.setTag(null);
        this.llHomeBottomNavigation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (tv.melnolia.android.databinding.RecoringBottomBarBinding) bindings[13];
        // Registering the included binding as contained lets this binding manage it alongside its
        // own views.
        setContainedBinding(this.mboundView12);
        this.mboundView5 = (androidx.appcompat.widget.Toolbar) bindings[5];
        this.mboundView5.setTag(null);
        this.rvGroups.setTag(null);
        this.tvHomeToolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Source ids: 1 is the back button, 2 the home logo, 3 the search icon and 4 the groups
        // icon, matched by the switch in _internalCallbackOnClick.
        mCallback56 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        mCallback57 = new tv.melnolia.android.generated.callback.OnClickListener(this, 3);
        mCallback58 = new tv.melnolia.android.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty and schedules the first bind; this replaces the initial -1 value
        // of mDirtyFlags with the single full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting exactly 0x80000 is enough to refresh every view, because each view-update mask
        // tested in executeBindings contains 0x80000; any other pending bits are dropped, since
        // they are covered anyway.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        mboundView12.invalidateAll();
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, matching the writers; the included binding is asked
        // next because it keeps its own dirty state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 18 is the presenter and 30 the view model; any other id returns false so the
        // caller can tell the variable is not part of this layout. A value of the wrong type fails
        // at the cast with a ClassCastException.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.home.HomePresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.home.HomePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.home.HomePresenter Presenter) {
        // The presenter object is not observed itself, so replacing it only marks bit 0x20000; its
        // radio-playing and picture-in-picture observables are registered inside executeBindings
        // under local ids 0 and 14.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.home.HomePresenter.ViewModel ViewModel) {
        // Registering the view model under local id 16 routes its own property notifications to
        // onChangeViewModel; the field observables it exposes are registered separately during
        // executeBindings.
        updateRegistration(16, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so the included bottom bar observes with the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; each case casts to the registered
        // type and returns true only when it set a dirty bit, which tells the base class to
        // request a rebind. Ids outside 0 to 16 return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsRadioPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlayerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsGenre((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsSearch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsSimilar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsPortrait((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsInternetConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsVideoSmall((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelIsDetail((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelIsGroupsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelIsEpg((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelLastTab((androidx.databinding.ObservableArrayList<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelIsEpisodes((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelToolbarTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangePresenterIsInPipMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.GroupRVItem>) object, fieldId);
            case 16 :
                return onChangeViewModel((tv.melnolia.android.ui.home.HomePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsRadioPlaying(androidx.databinding.ObservableBoolean PresenterIsRadioPlaying, int fieldId) {
        // fieldId 0 denotes a change of the whole observable, which is how a single-value
        // ObservableBoolean reports set(); other field ids are ignored. Local id 0 maps to bit 1
        // << 0 = 0x1, and every handler below follows the same 1 << id pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 maps to bit 0x2, which belongs to the player mask 0xb40a3 and the keep-screen-on
     * and player mask 0x90002.
     */
    private boolean onChangeViewModelIsPlayerVisible(androidx.databinding.ObservableBoolean ViewModelIsPlayerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGenre(androidx.databinding.ObservableBoolean ViewModelIsGenre, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSearch(androidx.databinding.ObservableBoolean ViewModelIsSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSimilar(androidx.databinding.ObservableBoolean ViewModelIsSimilar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20; portrait is only read on the player-visible branch to decide whether
     * the player counts as landscape.
     */
    private boolean onChangeViewModelIsPortrait(androidx.databinding.ObservableBoolean ViewModelIsPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInternetConnected(androidx.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoSmall(androidx.databinding.ObservableBoolean ViewModelIsVideoSmall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDetail(androidx.databinding.ObservableBoolean ViewModelIsDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGroupsSelected(androidx.databinding.ObservableBoolean ViewModelIsGroupsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEpg(androidx.databinding.ObservableBoolean ViewModelIsEpg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A content change of the list reaches this handler with fieldId 0 and sets bit 0x800;
     * executeBindings uses only whether the list is empty.
     */
    private boolean onChangeViewModelLastTab(androidx.databinding.ObservableArrayList<java.lang.Integer> ViewModelLastTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEpisodes(androidx.databinding.ObservableBoolean ViewModelIsEpisodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsInPipMode(androidx.databinding.ObservableBoolean PresenterIsInPipMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 belongs only to mask 0x98000, so a change of the items list re-runs just the
     * RecyclerView adapter binding.
     */
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.GroupRVItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.home.HomePresenter.ViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model dirty (0x10000), which is part of every
        // view-model-dependent mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // 12: the view model's "loaded" property
        else if (fieldId == 12) {
            // Bit 0x40000 appears only in masks 0xd0400 and 0xfffff, so a loaded change only
            // recomputes the live-search gone flag.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep one consistent presenter and view model for the whole pass even if a setter
        // runs meanwhile.
        HomePresenter presenter = mPresenter;
        HomePresenter.ViewModel viewModel = mViewModel;

        boolean groupsSearchGone = false;
        boolean groupsToolbarGone = false;
        // Mask 0xa0000 is presenter replacement or full invalidation. With a null presenter both
        // features stay false, so both icons receive a gone flag of true.
        if ((dirtyFlags & 0xa0000L) != 0) {
            boolean featureSearchEnabled = false;
            boolean featureChannelGroupsEnabled = false;
            if (presenter != null) {
                featureSearchEnabled = presenter.isFeatureSearchEnabled();
                featureChannelGroupsEnabled = presenter.isFeatureChannelGroupsEnabled();
            }
            groupsSearchGone = !featureSearchEnabled;
            groupsToolbarGone = !featureChannelGroupsEnabled;
        }

        boolean loaded = false;
        ObservableBoolean playerVisible = null;
        boolean isPlayerVisible = false;
        boolean playerHidden = false;
        OnItemBind<GroupRVItem> itemBinding = null;
        DiffObservableList<GroupRVItem> items = null;
        ObservableBoolean search = null;
        boolean isSearch = false;
        int groupsSearchTint = 0;
        boolean isInternetConnected = false;
        boolean isDetail = false;
        boolean notDetail = false;
        int groupsToolbarTint = 0;
        boolean hasLastTab = false;
        String toolbarTitleText = null;
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Branch bit 0x2000000000 records loaded == true; the epg observable is read further
            // down only on that branch.
            if ((dirtyFlags & 0xd0400L) != 0) {
                if (viewModel != null) {
                    loaded = viewModel.getLoaded();
                }
                if (loaded) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // With a null view model, updateRegistration(1, null) drops any earlier registration
            // and isPlayerVisible stays false. Branch bits 0x8000000000 (visible) and 0x4000000000
            // (hidden) steer the portrait read below.
            if ((dirtyFlags & 0xb40a3L) != 0) {
                if (viewModel != null) {
                    playerVisible = viewModel.isPlayerVisible();
                }
                updateRegistration(1, playerVisible);
                if (playerVisible != null) {
                    isPlayerVisible = playerVisible.get();
                }
                if ((dirtyFlags & 0x2000400b40a3L) != 0) {
                    if (isPlayerVisible) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x90002L) != 0) {
                    playerHidden = !isPlayerVisible;
                }
            }
            if ((dirtyFlags & 0x98000L) != 0) {
                if (viewModel != null) {
                    // Only the items list is observed, under id 15; the item binding is read as a
                    // plain value whenever bit 0x98000 is dirty.
                    itemBinding = viewModel.getItemBinding();
                    items = viewModel.getItems();
                }
                updateRegistration(15, items);
            }
            if ((dirtyFlags & 0x90008L) != 0) {
                if (viewModel != null) {
                    search = viewModel.isSearch();
                }
                updateRegistration(3, search);
                if (search != null) {
                    isSearch = search.get();
                }
                dirtyFlags |= isSearch ? 0x80000000000000L : 0x40000000000000L;
                // Example: isSearch true gives colorAccent, false gives colorTextInactive; the
                // branch bits 0x80000000000000 and 0x40000000000000 are recorded alongside.
                groupsSearchTint = isSearch ? R.color.colorAccent : R.color.colorTextInactive;
            }
            if ((dirtyFlags & 0x90040L) != 0) {
                ObservableBoolean internetConnected = null;
                if (viewModel != null) {
                    internetConnected = viewModel.isInternetConnected();
                }
                updateRegistration(6, internetConnected);
                if (internetConnected != null) {
                    isInternetConnected = internetConnected.get();
                }
            }
            // Detail feeds the whole back-button chain; isDetail sets 0x8000000L or 0x4000000L and
            // notDetail sets 0x200000000L or 0x100000000L. The notDetail-true bit 0x200000000000L
            // later gates the landscape-without-radio check and the toolbar scroll flags.
            if ((dirtyFlags & 0xb113fL) != 0) {
                ObservableBoolean detail = null;
                if (viewModel != null) {
                    detail = viewModel.isDetail();
                }
                updateRegistration(8, detail);
                if (detail != null) {
                    isDetail = detail.get();
                }
                if ((dirtyFlags & 0x9111cL) != 0) {
                    dirtyFlags |= isDetail ? 0x8000000L : 0x4000000L;
                }
                notDetail = !isDetail;
                if ((dirtyFlags & 0x9111cL) != 0) {
                    dirtyFlags |= notDetail ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0xb0123L) != 0) {
                    dirtyFlags |= notDetail ? 0x200000000000L : 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x90200L) != 0) {
                ObservableBoolean groupsSelected = null;
                if (viewModel != null) {
                    groupsSelected = viewModel.isGroupsSelected();
                }
                updateRegistration(9, groupsSelected);
                boolean isGroupsSelected = false;
                if (groupsSelected != null) {
                    isGroupsSelected = groupsSelected.get();
                }
                dirtyFlags |= isGroupsSelected ? 0x2000000000000L : 0x1000000000000L;
                // The groups icon is tinted colorAccent while groups are selected and
                // colorTextInactive otherwise.
                groupsToolbarTint = isGroupsSelected ? R.color.colorAccent : R.color.colorTextInactive;
            }
            if ((dirtyFlags & 0xb48a3L) != 0) {
                ObservableArrayList<Integer> lastTab = null;
                if (viewModel != null) {
                    lastTab = viewModel.getLastTab();
                }
                updateRegistration(11, lastTab);
                // A null list counts as size 0; for example an empty or null list gives hasLastTab
                // false and bit 0x40000000, which opens the landscape-without-radio path below.
                hasLastTab = (lastTab != null ? lastTab.size() : 0) != 0;
                dirtyFlags |= hasLastTab ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x92000L) != 0) {
                ObservableField<String> toolbarTitle = null;
                if (viewModel != null) {
                    toolbarTitle = viewModel.getToolbarTitle();
                }
                // A null title field leaves toolbarTitleText null, and that null is what setText
                // receives.
                updateRegistration(13, toolbarTitle);
                if (toolbarTitle != null) {
                    toolbarTitleText = toolbarTitle.get();
                }
            }
        }

        boolean isGenre = false;
        boolean notGenre = false;
        boolean isEpg = false;
        if ((dirtyFlags & 0x202244000000L) != 0) {
            // Player visibility is read again here because the first read runs only for mask
            // 0xb40a3; a change limited to lastTab (0x800) can reach this point through bit
            // 0x40000000 without it.
            if ((dirtyFlags & 0x200040000000L) != 0) {
                if (viewModel != null) {
                    playerVisible = viewModel.isPlayerVisible();
                }
                updateRegistration(1, playerVisible);
                if (playerVisible != null) {
                    isPlayerVisible = playerVisible.get();
                }
                if ((dirtyFlags & 0x2000400b40a3L) != 0) {
                    if (isPlayerVisible) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            // Genre is read only when detail is false (0x4000000) or notDetail is true
            // (0x200000000), because a true detail already settles isGenre.
            if ((dirtyFlags & 0x204000000L) != 0) {
                ObservableBoolean genre = null;
                if (viewModel != null) {
                    genre = viewModel.isGenre();
                }
                updateRegistration(2, genre);
                if (genre != null) {
                    isGenre = genre.get();
                }
                if ((dirtyFlags & 0x200000000L) != 0) {
                    notGenre = !isGenre;
                }
            }
            // Epg is needed only when loaded is true, since the live-search view is visible only
            // when both are true.
            if ((dirtyFlags & 0x2000000000L) != 0) {
                ObservableBoolean epg = null;
                if (viewModel != null) {
                    epg = viewModel.isEpg();
                }
                updateRegistration(10, epg);
                if (epg != null) {
                    isEpg = epg.get();
                }
            }
        }
        // from here on: isGenre = detail || genre, notGenre = !detail && !genre
        if ((dirtyFlags & 0x9111cL) != 0) {
            if (isDetail) {
                isGenre = true;
            }
            if (!notDetail) {
                notGenre = false;
            }
            // Branch bits for isGenre (0x800000000000000 or 0x400000000000000) and notGenre
            // (0x8000000000000 or 0x4000000000000) decide whether search must be read below.
            // Example: detail true gives isGenre true and notGenre false without reading genre.
            dirtyFlags |= isGenre ? 0x800000000000000L : 0x400000000000000L;
            dirtyFlags |= notGenre ? 0x8000000000000L : 0x4000000000000L;
        } else {
            isGenre = false;
            notGenre = false;
        }
        // Example: loaded true and epg true give false, so the search view is shown; loaded false
        // gives true whatever epg holds, and epg is then not read.
        boolean liveSearchGone = (dirtyFlags & 0xd0400L) != 0 && !(loaded && isEpg);

        boolean notSearch = false;
        // Search is read again only when isGenre is false or notGenre is true, because the first
        // read ran only under mask 0x90008.
        if ((dirtyFlags & 0x408000000000000L) != 0) {
            if (viewModel != null) {
                search = viewModel.isSearch();
            }
            updateRegistration(3, search);
            if (search != null) {
                isSearch = search.get();
            }
            if ((dirtyFlags & 0x90008L) != 0) {
                dirtyFlags |= isSearch ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                notSearch = !isSearch;
            }
        }

        // player shown while not in portrait orientation
        boolean landscapePlayer = false;
        // A null portrait observable counts as not portrait, so a visible player with no portrait
        // value is treated as landscape.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            ObservableBoolean portrait = null;
            if (viewModel != null) {
                portrait = viewModel.isPortrait();
            }
            updateRegistration(5, portrait);
            landscapePlayer = !(portrait != null ? portrait.get() : false);
        }
        if ((dirtyFlags & 0x2000400b40a3L) != 0) {
            // A hidden player never counts as landscape. Bit 0x2000000 then gates the radio read
            // and bit 0x20000000000000 gates the video-small read.
            if (!isPlayerVisible) {
                landscapePlayer = false;
            }
            if ((dirtyFlags & 0x200040000000L) != 0) {
                dirtyFlags |= landscapePlayer ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0xb40a3L) != 0) {
                dirtyFlags |= landscapePlayer ? 0x20000000000000L : 0x10000000000000L;
            }
        } else {
            landscapePlayer = false;
        }

        // from here on: isSearch includes detail/genre, notSearch excludes them
        if ((dirtyFlags & 0x9111cL) != 0) {
            if (!notGenre) {
                notSearch = false;
            }
            if (isGenre) {
                isSearch = true;
            }
            // Bits 0x10000000000 and 0x400000000 (not-search false, search false) and their
            // partners decide whether the similar observable must be read.
            dirtyFlags |= notSearch ? 0x20000000000L : 0x10000000000L;
            dirtyFlags |= isSearch ? 0x800000000L : 0x400000000L;
        } else {
            isSearch = false;
            notSearch = false;
        }

        ObservableBoolean radioPlaying = null;
        boolean isRadioPlaying = false;
        boolean notRadioPlaying = false;
        // Radio state is read only on the landscape-player branch of the
        // notDetail-or-empty-lastTab path, the only place it feeds landscapeNoRadio.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (presenter != null) {
                radioPlaying = presenter.isRadioPlaying();
            }
            updateRegistration(0, radioPlaying);
            if (radioPlaying != null) {
                isRadioPlaying = radioPlaying.get();
            }
            notRadioPlaying = !isRadioPlaying;
        }

        boolean isSimilar = false;
        boolean notSimilar = false;
        // Similar is read only when isSearch is false or notSearch is true; otherwise the earlier
        // stages already decide the result.
        if ((dirtyFlags & 0x20400000000L) != 0) {
            ObservableBoolean similar = null;
            if (viewModel != null) {
                similar = viewModel.isSimilar();
            }
            updateRegistration(4, similar);
            if (similar != null) {
                isSimilar = similar.get();
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                notSimilar = !isSimilar;
            }
        }

        ObservableBoolean videoSmall = null;
        boolean isVideoSmall = false;
        boolean notVideoSmall = false;
        // Video size matters only for a landscape player, so it is read only on that branch.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            if (viewModel != null) {
                videoSmall = viewModel.isVideoSmall();
            }
            updateRegistration(7, videoSmall);
            if (videoSmall != null) {
                isVideoSmall = videoSmall.get();
            }
            notVideoSmall = !isVideoSmall;
        }

        boolean landscapeNoRadio = false;
        boolean notLandscapeNoRadio = false;
        if ((dirtyFlags & 0x200040000000L) != 0) {
            // Example: landscape player with the radio off gives true, so notLandscapeNoRadio is
            // false and toolbar scrolling is turned off; branch bit 0x800000 then re-reads video
            // size.
            landscapeNoRadio = landscapePlayer && notRadioPlaying;
            if ((dirtyFlags & 0x40000000L) != 0) {
                dirtyFlags |= landscapeNoRadio ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0) {
                notLandscapeNoRadio = !landscapeNoRadio;
            }
        }

        // from here on: isSimilar includes search/detail/genre, notSimilar excludes them
        if ((dirtyFlags & 0x9111cL) != 0) {
            if (isSearch) {
                isSimilar = true;
            }
            if (!notSearch) {
                notSimilar = false;
            }
            // The isSimilar-false bit 0x100000 and the notSimilar-true bit 0x20000000 together
            // decide whether episodes must be read.
            dirtyFlags |= isSimilar ? 0x200000L : 0x100000L;
            dirtyFlags |= notSimilar ? 0x20000000L : 0x10000000L;
        } else {
            isSimilar = false;
            notSimilar = false;
        }

        boolean landscapeFullVideo = false;
        if ((dirtyFlags & 0xb40a3L) != 0) {
            // Example: a landscape player whose video is not small gives true; bit 0x80000000000
            // then re-reads radio state for the toolbar decision.
            landscapeFullVideo = landscapePlayer && notVideoSmall;
            dirtyFlags |= landscapeFullVideo ? 0x80000000000L : 0x40000000000L;
        }
        // Example: not in detail and not in landscape-without-radio gives true; a true detail
        // gives false whatever the player does.
        boolean toolbarScrollEnabled = (dirtyFlags & 0xb0123L) != 0 && notDetail && notLandscapeNoRadio;

        if ((dirtyFlags & 0x80000000000L) != 0) {
            if (presenter != null) {
                radioPlaying = presenter.isRadioPlaying();
            }
            updateRegistration(0, radioPlaying);
            // Radio state is read again because the earlier read sat behind a different branch
            // bit; if the observable is null, the earlier value is kept.
            notRadioPlaying = !(radioPlaying != null ? radioPlaying.get() : isRadioPlaying);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            // When the view model is null the previously read observable, possibly null, is used
            // instead, and the earlier isVideoSmall value is the fallback.
            ObservableBoolean videoSmallObservable = viewModel != null ? viewModel.isVideoSmall() : videoSmall;
            updateRegistration(7, videoSmallObservable);
            notVideoSmall = !(videoSmallObservable != null ? videoSmallObservable.get() : isVideoSmall);
        }

        boolean isEpisodes = false;
        boolean notEpisodes = false;
        // Episodes is read only when similar is false or notSimilar is true, because a true
        // similar already hides the logo.
        if ((dirtyFlags & 0x20100000L) != 0) {
            ObservableBoolean episodes = null;
            if (viewModel != null) {
                episodes = viewModel.isEpisodes();
            }
            updateRegistration(12, episodes);
            if (episodes != null) {
                isEpisodes = episodes.get();
            }
            notEpisodes = (dirtyFlags & 0x20000000L) != 0 && !isEpisodes;
        }

        boolean backToolbarGone = false;
        boolean homeLogoGone = false;
        if ((dirtyFlags & 0x9111cL) != 0) {
            // Example: detail true makes isSimilar true and notSimilar false, so the back button
            // is shown and the logo hidden; with all five flags false the back button gets gone
            // and the logo is shown.
            backToolbarGone = notSimilar && notEpisodes;
            homeLogoGone = isSimilar || isEpisodes;
        }

        // From here on notVideoSmall holds only the landscape-without-radio case; combined with
        // hasLastTab below, the bottom-navigation term is hasLastTab || (landscape && !radio &&
        // !videoSmall).
        if ((dirtyFlags & 0x40000000L) == 0 || !landscapeNoRadio) {
            notVideoSmall = false;
        }
        if ((dirtyFlags & 0xb40a3L) != 0) {
            // notRadioPlaying now means a landscape player, video not small and radio off; its
            // false branch bit 0x100000000000000 opens the picture-in-picture read.
            if (!landscapeFullVideo) {
                notRadioPlaying = false;
            }
            dirtyFlags |= notRadioPlaying ? 0x200000000000000L : 0x100000000000000L;
        } else {
            notRadioPlaying = false;
        }
        if ((dirtyFlags & 0xb48a3L) != 0) {
            if (hasLastTab) {
                notVideoSmall = true;
            }
            dirtyFlags |= notVideoSmall ? 0x800000000000L : 0x400000000000L;
        } else {
            notVideoSmall = false;
        }

        boolean isInPipMode = false;
        // Picture-in-picture is read only when the bottom-navigation or toolbar term is false,
        // because a true term already makes that view gone.
        if ((dirtyFlags & 0x100400000000000L) != 0) {
            ObservableBoolean inPipMode = null;
            if (presenter != null) {
                inPipMode = presenter.isInPipMode();
            }
            updateRegistration(14, inPipMode);
            if (inPipMode != null) {
                isInPipMode = inPipMode.get();
            }
        }
        boolean bottomNavigationDirty = (dirtyFlags & 0xb48a3L) != 0;
        // Example: a non-empty lastTab gives true; an empty lastTab in portrait outside
        // picture-in-picture gives false.
        boolean bottomNavigationGone = bottomNavigationDirty && (notVideoSmall || isInPipMode);
        boolean toolbarDirty = (dirtyFlags & 0xb40a3L) != 0;
        // Example: landscape player, video not small and radio off give true; the same with the
        // radio playing gives false unless picture-in-picture is on.
        boolean toolbarGone = toolbarDirty && (notRadioPlaying || isInPipMode);

        // Listeners and the search-channels placeholder are applied only on a full invalidation,
        // because they never change between passes.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.backToolbar.setOnClickListener(mCallback55);
            tv.melnolia.android.util.DataBindingAdaptersKt.setMenu(this.flLiveSearch, tv.melnolia.android.R.string.search_channels_placeholder);
            this.groupsSearch.setOnClickListener(mCallback57);
            this.groupsToolbar.setOnClickListener(mCallback58);
            this.ivHomeLogo.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x9111cL) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.backToolbar, backToolbarGone);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.ivHomeLogo, homeLogoGone);
        }
        if ((dirtyFlags & 0x90002L) != 0) {
            // The screen is kept on exactly while the player is visible, and the player's gone
            // flag is the inverse of that visibility.
            this.coordinatorLayoutHome.setKeepScreenOn(isPlayerVisible);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.homePlayer, playerHidden);
        }
        if ((dirtyFlags & 0xd0400L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.flLiveSearch, liveSearchGone);
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.groupsSearch, groupsSearchGone);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.groupsToolbar, groupsToolbarGone);
        }
        if ((dirtyFlags & 0x90008L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setTint(this.groupsSearch, groupsSearchTint);
        }
        if ((dirtyFlags & 0x90200L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setTint(this.groupsToolbar, groupsToolbarTint);
        }
        if ((dirtyFlags & 0x90040L) != 0) {
            // isInternetConnected is passed directly as the gone flag; a null observable leaves it
            // false.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.homeOfflineIndicator, isInternetConnected);
        }
        if (bottomNavigationDirty) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.llHomeBottomNavigation, bottomNavigationGone);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            // Bit 0x90000 covers view model replacement and full invalidation, so the included
            // binding always has the current view model.
            this.mboundView12.setViewModel(viewModel);
        }
        if (toolbarDirty) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView5, toolbarGone);
        }
        if ((dirtyFlags & 0xb0123L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setLayoutScrollFlags(this.mboundView5, toolbarScrollEnabled);
        }
        if ((dirtyFlags & 0x98000L) != 0) {
            // Only the item binding and the items list are supplied; the adapter, item ids,
            // view-holder factory and differ config arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.rvGroups, BindingCollectionAdapters.toItemBinding(itemBinding), items, (BindingRecyclerViewAdapter<GroupRVItem>) null, (BindingRecyclerViewAdapter.ItemIds<GroupRVItem>) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig<GroupRVItem>) null);
        }
        if ((dirtyFlags & 0x92000L) != 0) {
            // A null title is passed through to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeToolbar, toolbarTitleText);
        }
        // Running the included binding here keeps it in the same pass as this one.
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        tv.melnolia.android.ui.home.HomePresenter presenter = mPresenter;
        // A click that arrives while no presenter is set is dropped.
        if (presenter == null) {
            return;
        }
        // Each source id matches the listener built in the constructor; an id outside 1 to 4 does
        // nothing.
        switch (sourceId) {
            case 1:
                presenter.onBackClicked();
                break;
            case 2:
                presenter.onLogoClicked();
                break;
            case 3:
                presenter.onSearchClicked();
                break;
            case 4:
                presenter.onGroupsClicked();
                break;
        }
    }
}
