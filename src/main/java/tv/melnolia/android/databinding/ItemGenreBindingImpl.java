/*
 * Binds a genre item view to a TagViewModel.Real. Whenever the item bit or the full-rebind bit is
 * set, executeBindings reads the tag's name and poster URL and pushes them into the title and a
 * grayscale image. No observables are registered, so only setItem or invalidateAll cause updates.
 * The presenter is stored but never read here.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGenreBindingImpl extends ItemGenreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3 and 4 of the five-slot bindings array; the root and the
        // two bound views take slots 0 to 2.
        sViewsWithIds.put(tv.melnolia.android.R.id.layout_item_genre_main, 3);
        sViewsWithIds.put(tv.melnolia.android.R.id.card_item_bottom, 4);
    }
    /**
     * -1 marks everything pending until the constructor's invalidateAll narrows it to 0x4, the
     * full-rebind bit; 0x1 is the item.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGenreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGenreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is watched for changes, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views that receive bound values have their tags cleared; the layout and card
        // found by id are left as they are.
        this.ivItemBottom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitleItemBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (8 == variableId) {
            setItem((tv.melnolia.android.presentation.model.TagViewModel.Real) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.dashboard.DashboardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.presentation.model.TagViewModel.Real Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Stores the presenter without setting a dirty bit, notifying or requesting a rebind, since
     * executeBindings never reads it; changing it leaves the views as they are.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.dashboard.DashboardPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.presentation.model.TagViewModel.Real item = mItem;
        java.lang.String itemItemName = null;
        tv.melnolia.common.model.entity.Tag itemItem = null;
        java.lang.String itemItemPosterUrl = null;

        // 0x5 is the item bit or the full-rebind bit. With a null item or tag, the name and URL
        // stay null and are still pushed, which clears the text and hands a null URL to the image
        // adapter.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }


                if (itemItem != null) {
                    // read item.item.name
                    itemItemName = itemItem.getName();
                    // read item.item.posterUrl
                    itemItemPosterUrl = itemItem.getPosterUrl();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideGrayscaleImage(this.ivItemBottom, itemItemPosterUrl);
            this.tvTitleItemBottom.setText(itemItemName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
