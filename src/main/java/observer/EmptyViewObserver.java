/*
 * Keeps an EmptyRecyclerView's empty view in step with its adapter: each full data-change
 * notification shows the empty view or hides it.
 */
package observer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.quick.filepicker.widget.EmptyRecyclerView;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView recycler;

    public EmptyViewObserver(EmptyRecyclerView recycler) {
        super();
        this.recycler = recycler;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        EmptyRecyclerView emptyRV = recycler;
        RecyclerView.Adapter adapter = emptyRV.getAdapter();
        View emptyView = emptyRV.emptyView;
        // Nothing happens until both an empty view and an adapter are set. Range notifications do
        // not reach this method, so they leave visibility unchanged.
        if (emptyView != null && adapter != null) {
            // Show the empty view only while the adapter has no items.
            emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
