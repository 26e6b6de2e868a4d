// Stand-in for Grimoire Wand's recyclerview module (com.skoumal.grimoire.wand.recyclerview.adapter
// .AsyncBindingAdapter), written from the app's callers; the library is not served here.
package com.skoumal.grimoire.wand.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.skoumal.grimoire.wand.recyclerview.ExtrasBinder;

import java.util.List;

/**
 * RecyclerView adapter over data binding whose lists are diffed off the main thread. The view
 * type a subclass returns from getItemViewType is the layout id to inflate. Each row gets its item
 * in the layout variable named "item" and the shared variables of the {@link ExtrasBinder}, and is
 * bound to the lifecycle of the owner.
 */
public abstract class AsyncBindingAdapter<T> extends RecyclerView.Adapter<AsyncBindingAdapter.BindingHolder> {

    private static final String ITEM_VARIABLE = "item";
    private static int itemVariableId = -2;

    private final AsyncListDiffer<T> differ;
    private final LifecycleOwner owner;
    private final ExtrasBinder binder;

    public AsyncBindingAdapter(DiffUtil.ItemCallback<T> diffCallback, LifecycleOwner owner, ExtrasBinder binder) {
        this.differ = new AsyncListDiffer<>(this, diffCallback);
        this.owner = owner;
        this.binder = binder;
    }

    /**
     * Diffs the list against the shown one in the background, then updates the rows. The list must
     * not be changed after it is submitted.
     */
    public void submitList(List<T> list) {
        differ.submitList(list);
    }

    /**
     * @return the item at the position in the shown list, or null when there is none.
     */
    public T getItemAt(int position) {
        List<T> items = differ.getCurrentList();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), viewType, parent, false);
        binding.setLifecycleOwner(owner);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        int id = itemVariableId();
        if (id >= 0) {
            holder.binding.setVariable(id, getItemAt(position));
        }
        if (binder != null) {
            binder.bind(holder.binding);
        }
        holder.binding.executePendingBindings();
    }

    /**
     * The module has no generated BR of its own, so the id of "item" is looked up once among the
     * app's bindable names, which are numbered from 0 without gaps; -1 when no layout uses it.
     */
    private static int itemVariableId() {
        if (itemVariableId == -2) {
            itemVariableId = -1;
            String name;
            for (int id = 0; (name = DataBindingUtil.convertBrIdToString(id)) != null; id++) {
                if (ITEM_VARIABLE.equals(name)) {
                    itemVariableId = id;
                    break;
                }
            }
        }
        return itemVariableId;
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
