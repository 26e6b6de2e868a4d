/*
 * Both shorter constructors chain to the three-argument one, so the binding is always inflated and
 * is final from then on. The presenter lives only on the binding: getPresenter and setPresenter
 * pass straight through to it, and getBinding lets callers reach the other views.
 */
package tv.melnolia.android.view.base.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import tv.melnolia.android.databinding.ViewSearchBinding;

/**
 * The search bar of the home toolbar, recordings and search: view_search inflated into this frame,
 * bound to the presenter that owns the query.
 */
public class SearchView extends FrameLayout {

    private final ViewSearchBinding binding;

    public SearchView(@NonNull Context context) {
        this(context, null);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToParent true, the inflated root becomes this frame's child, so no addView
        // call is needed.
        binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @NonNull
    public ViewSearchBinding getBinding() {
        return binding;
    }

    @Nullable
    public SearchViewPresenterInterface getPresenter() {
        return binding.getPresenter();
    }

    public void setPresenter(@Nullable SearchViewPresenterInterface presenter) {
        binding.setPresenter(presenter);
    }

    /**
     * The hint goes directly onto the binding's etSearchBar, not through the presenter.
     */
    public void setHintText(@StringRes int text) {
        binding.etSearchBar.setHint(text);
    }
}
