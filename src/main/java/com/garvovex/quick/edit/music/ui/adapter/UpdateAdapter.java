/*
 * Lists update-note strings in the update dialog, one text row per string.
 */
package com.garvovex.quick.edit.music.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;

public class UpdateAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    public final void onBindViewHolder(QuickViewHolder quickViewHolder, int position, String item) {
        QuickViewHolder holder = quickViewHolder;
        // The item string goes into tv_update_content unchanged.
        holder.setText(com.garvovex.quick.edit.music.R.id.tv_update_content, item);
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row inflates the same item_dialog_update_content
        // layout.
        return new QuickViewHolder(com.garvovex.quick.edit.music.R.layout.item_dialog_update_content, parent);
    }
}
