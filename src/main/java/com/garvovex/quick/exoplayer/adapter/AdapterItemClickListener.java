/*
 * Dispatches a row click to one of three handlers, chosen by the type code fixed at construction.
 * Type 0 hands the item, as an ExoDashInfo, to DashAdapter.onItemClicked, and type 1 hands it, as
 * an ExoSpeedInfo, to SpeedAdapter.onItemClicked. Any other value treats the adapter as a
 * QuickDirectoryAdapter and the item as a FileViewHolder.
 */
package com.garvovex.quick.exoplayer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.quick.exoplayer.info.ExoDashInfo;
import com.garvovex.quick.exoplayer.info.ExoSpeedInfo;
import com.garvovex.quick.filepicker.ui.FileViewHolder;
import com.garvovex.quick.filepicker.ui.ItemClickListener;
import com.garvovex.quick.filepicker.ui.QuickDirectoryAdapter;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        // Callers must pair each type with the matching adapter and item classes, or the casts
        // below throw ClassCastException.
        switch (type) {
            case 0:
                DashAdapter.onItemClicked((DashAdapter) adapter, (ExoDashInfo) item, view);
                return;
            case 1:
                SpeedAdapter.onItemClicked((SpeedAdapter) adapter, (ExoSpeedInfo) item, view);
                return;
            default:
                QuickDirectoryAdapter quickDirectoryAdapter = (QuickDirectoryAdapter) adapter;
                RecyclerView.ViewHolder viewHolder = (FileViewHolder) item;
                ItemClickListener clickListener = quickDirectoryAdapter.directoryClickListener;
                // With no directoryClickListener set, the click is dropped. The position is read
                // at click time, so it can be RecyclerView.NO_POSITION while the row is being
                // removed.
                if (clickListener != null) {
                    clickListener.onItemClick(viewHolder.getBindingAdapterPosition(), view);
                    return;
                }
                return;
        }
    }
}
