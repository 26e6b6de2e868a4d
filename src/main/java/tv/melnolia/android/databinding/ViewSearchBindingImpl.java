/*
 * Implements two-way binding between the search field and the presenter's observable query, plus a
 * clear icon. The query field is observed in slot 0; when it changes, the text and the icon are
 * rewritten. When the user types, the inverse listener writes the text back into the same field.
 * Bits in mDirtyFlags record what changed, and executeBindings consumes them under the lock.
 * Listeners are installed on the pass after invalidateAll, and icon clicks go through
 * _internalCallbackOnClick to the presenter.
 */
package tv.melnolia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.view.base.search.SearchViewPresenterInterface;

public class ViewSearchBindingImpl extends ViewSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The icon view at index 2. It is kept private because the base class exposes only the text
     * field and the container.
     */
    @NonNull
    private final AppCompatImageView mboundView2;
    /**
     * Forwards icon clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback35;
    // Writes the edited text back into presenter.query
    private InverseBindingListener etSearchBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearchBar);
            // presenter.query != null
            boolean presenterQueryJavaLangObjectNull = false;
            // presenter.query
            ObservableField<java.lang.String> presenterQuery = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            SearchViewPresenterInterface presenter = mPresenter;

            presenterJavaLangObjectNull = (presenter) != (null);
            // If there is no presenter, or the presenter has no query field, the typed text is
            // dropped.
            if (presenterJavaLangObjectNull) {

                presenterQuery = presenter.getQuery();

                presenterQueryJavaLangObjectNull = (presenterQuery) != (null);
                if (presenterQueryJavaLangObjectNull) {

                    // Setting the query notifies the observer in slot 0, which marks bit 0x1 and
                    // schedules a rebind that writes this same text back into the field.
                    presenterQuery.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Bits are 0x1 when the query value changed, 0x2 when the presenter was replaced, and 0x4 for
     * a full refresh that includes the listeners.
     */
    private long mDirtyFlags = -1L;

    public ViewSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are looked up, at indexes 0 to 2: the container, the text field and the
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.etSearchBar.setTag(null);
        this.flSearch.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it to the icon.
        mCallback35 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the one-time listener bindings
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
        // 18 is the only variable id accepted; any other id returns false.
        if (18 == variableId) {
            setPresenter((SearchViewPresenterInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SearchViewPresenterInterface Presenter) {
        // No registration happens here. The observed object is presenter.query, which
        // executeBindings reads and registers on the next pass.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterQuery((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterQuery(ObservableField<java.lang.String> PresenterQuery, int fieldId) {
        // An ObservableField reports a value change with id 0, so this marks the query text dirty;
        // any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock leaves changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> presenterQuery = null;
        int androidRJavaDrawableIcSearchAndroidRJavaDrawableIcSearchDelete = 0;
        java.lang.String presenterQueryGet = null;
        SearchViewPresenterInterface presenter = mPresenter;
        int presenterQueryGetLengthPresenterQueryGetLengthInt0 = 0;
        boolean presenterQueryGetLengthInt0Boolean = false;

        // Mask 0x7 matches any of the three bits, so any change re-reads the query and registers
        // it again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (presenter != null) {
                    // read presenter.query
                    presenterQuery = presenter.getQuery();
                }
            // Switching presenters moves the observation to the new query field. A null presenter
            // or query leaves slot 0 empty, the text null and the search icon shown.
            updateRegistration(0, presenterQuery);

            if (presenterQuery != null) {
                // read presenter.query.get()
                presenterQueryGet = presenterQuery.get();
            }
                // read (presenter.query.get()).length()
                presenterQueryGetLengthPresenterQueryGetLengthInt0 = ((presenterQueryGet) != null) ? (presenterQueryGet).length() : 0;

                // read (presenter.query.get()).length() == 0
                presenterQueryGetLengthInt0Boolean = (presenterQueryGetLengthPresenterQueryGetLengthInt0) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                // Example: the query "abc" has length 3, so the clear icon is chosen; "" or null
                // gives length 0, so the search icon is chosen.
                if(presenterQueryGetLengthInt0Boolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // empty query shows the search icon, otherwise the clear icon
                androidRJavaDrawableIcSearchAndroidRJavaDrawableIcSearchDelete = ((presenterQueryGetLengthInt0Boolean) ? (R.drawable.ic_search) : (R.drawable.ic_search_delete));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter skips the write when the text is unchanged, so writing back text the
            // user just typed leaves the field as it is.
            TextViewBindingAdapter.setText(this.etSearchBar, presenterQueryGet);
            DataBindingAdaptersKt.setResource(this.mboundView2, androidRJavaDrawableIcSearchAndroidRJavaDrawableIcSearchDelete);
        }
        // Listeners are set only on a full refresh, so a new presenter keeps the same watcher.
        // That watcher reads mPresenter each time the text changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback35);
            TextViewBindingAdapter.setTextWatcher(this.etSearchBar, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSearchBarandroidTextAttrChanged);
        }
    }

    /**
     * sourceId is not checked because 1 is the only callback. The click reaches onClearClick
     * whichever icon is showing, and it does nothing when no presenter is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        SearchViewPresenterInterface presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClearClick();
        }
    }
}
