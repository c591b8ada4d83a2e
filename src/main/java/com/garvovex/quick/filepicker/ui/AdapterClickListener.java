/*
 * Click handler for a row's check icon that forwards the holder's adapter position to one of the
 * adapter's two listeners. directoryMode is fixed when the handler is built: it selects
 * directoryClickListener for directory rows and childClickListener otherwise. If the chosen
 * listener is unset, the click does nothing.
 */
package com.garvovex.quick.filepicker.ui;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {

    public final QuickDirectoryAdapter adapter;

    public final boolean directoryMode;

    public final FileViewHolder holder;

    public AdapterClickListener(QuickDirectoryAdapter adapter, boolean directoryMode, FileViewHolder holder) {
        this.adapter = adapter;
        this.directoryMode = directoryMode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (directoryMode) {
            ItemClickListener directoryClickListener = this.adapter.directoryClickListener;
            if (directoryClickListener != null) {
                // The position is read at click time, not bind time. It is -1 if the holder is no
                // longer bound.
                directoryClickListener.onItemClick(holder.getBindingAdapterPosition(), view);
            }
        } else {
            ItemClickListener childClickListener = this.adapter.childClickListener;
            if (childClickListener != null) {
                childClickListener.onItemClick(holder.getBindingAdapterPosition(), view);
            }
        }
    }
}
