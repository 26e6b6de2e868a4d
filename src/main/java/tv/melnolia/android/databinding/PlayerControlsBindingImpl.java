/*
 * Binds the player controls layout, a tree of 67 views under an OsdView root, with no data
 * expressions. The constructor maps the root and 66 tagged views into slots, hands them to the
 * base class, clears their tags and marks the binding dirty. executeBindings then only resets the
 * dirty flags, so every view keeps the state the layout gave it.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Player controls (the OSD). The root is the OsdView with id sliding_layout, which binds
 * itself in onFinishInflate; every other view carries a binding tag. No variables.
 */
public class PlayerControlsBindingImpl extends PlayerControlsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because the layout includes no other layouts and every child view
        // has a binding tag, so no view is looked up by id.
        sViewsWithIds = null;
    }
    // views
    // variables

    public PlayerControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 67 slots hold the root at 0 and the 66 tagged views at 1 to 66. mapBindings fills
        // them before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. That is why
        // bindings[0], the root, sits between bindings[52] and bindings[53] and ends up in
        // slidingLayout. The local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[17]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.ViewSwitcher) bindings[27]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[28]
            , (tv.melnolia.android.view.player.PlayerSeekbar) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[33]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[47]
            , (tv.melnolia.android.view.player.MenuView) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (tv.melnolia.android.view.player.osd.OsdView) bindings[0]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[66]
            );
        // Each tag is cleared once mapBindings has used it to find its view. The list covers all
        // 67 held views, the root included.
        this.btnAdSkip.setTag(null);
        this.constraintDoubleclickNext.setTag(null);
        this.constraintDoubleclickPrev.setTag(null);
        this.dragPanel.setTag(null);
        this.exomediaMainLayout.setTag(null);
        this.flProgress.setTag(null);
        this.frameOsdNextCircle.setTag(null);
        this.frameOsdPrevCircle.setTag(null);
        this.internalExoBottom.setTag(null);
        this.internalExoBottomAd.setTag(null);
        this.internalExoCenter.setTag(null);
        this.internalExoClose.setTag(null);
        this.internalExoCloseAd.setTag(null);
        this.internalExoCloseConcurrentStream.setTag(null);
        this.internalExoClosePrerollPauseAd.setTag(null);
        this.internalExoConcurrentStreamLayout.setTag(null);
        this.internalExoDuration.setTag(null);
        this.internalExoEpisodeName.setTag(null);
        this.internalExoExpand.setTag(null);
        this.internalExoFlPreview.setTag(null);
        this.internalExoInfo.setTag(null);
        this.internalExoLoading.setTag(null);
        this.internalExoMinimizeMaximize.setTag(null);
        this.internalExoPip.setTag(null);
        this.internalExoPlay.setTag(null);
        this.internalExoPreview.setTag(null);
        this.internalExoPreviewImage.setTag(null);
        this.internalExoPreviewPosition.setTag(null);
        this.internalExoProgress.setTag(null);
        this.internalExoRecord.setTag(null);
        this.internalExoSettings.setTag(null);
        this.internalExoSleepWrapper.setTag(null);
        this.internalExoSubtitleLandscape.setTag(null);
        this.internalExoSubtitlePortrait.setTag(null);
        this.internalExoTextConcurrentStream.setTag(null);
        this.internalExoTextNextUpdateConcurrentStream.setTag(null);
        this.internalExoTitle.setTag(null);
        this.internalExoTop.setTag(null);
        this.internalExoTopAd.setTag(null);
        this.internalExoTopConcurrentStream.setTag(null);
        this.ivNextDoubleckick.setTag(null);
        this.ivPrerollPauseAd.setTag(null);
        this.ivPrevDoubleckick.setTag(null);
        this.llBotomBarAd.setTag(null);
        this.llBottomIcons.setTag(null);
        this.llTopBarIcons.setTag(null);
        this.mediaRouteButton.setTag(null);
        this.menuView.setTag(null);
        this.panelBottom.setTag(null);
        this.playerNext.setTag(null);
        this.playerPrevious.setTag(null);
        this.rvBottomPanel.setTag(null);
        // slidingLayout is the root view itself, so this clears the root's tag before setRootTag
        // attaches the binding to it.
        this.slidingLayout.setTag(null);
        this.titleDragPanelTop.setTag(null);
        this.tvAdFreeSeek.setTag(null);
        this.tvAdText.setTag(null);
        this.tvDoubleclickNext.setTag(null);
        this.tvDoubleclickPrev.setTag(null);
        this.viewOsdBg.setTag(null);
        this.viewOsdNextCircle.setTag(null);
        this.viewOsdNextCircleToAnimate.setTag(null);
        this.viewOsdNextCircleToAnimate2.setTag(null);
        this.viewOsdNextSeconds.setTag(null);
        this.viewOsdPrevCircle.setTag(null);
        this.viewOsdPrevCircleToAnimate.setTag(null);
        this.viewOsdPrevCircleToAnimate2.setTag(null);
        this.viewOsdPrevSeconds.setTag(null);
        // Ties this binding to the root so that DataBindingUtil can find it again from that view.
        setRootTag(root);
        // Called last so that a rebind never runs before every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to reset the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts, including the all-ones starting value that
                // invalidateAll replaces in the constructor.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting happen together under the lock. A mark made during a concurrent
        // invalidateAll is therefore either cleared here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
