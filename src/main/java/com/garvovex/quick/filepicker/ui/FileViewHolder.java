/*
 * Holds a file row's icon, check icon, name and detail views, looked up once per holder by the
 * same ids that ItemQuickFileBinding requires. Unlike the binding, findViewById yields null
 * instead of throwing when an id is absent.
 */
package com.garvovex.quick.filepicker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;

    public final ImageView checkIcon;

    public final TextView nameText;

    public final TextView detailText;

    public FileViewHolder(View view) {
        super(view);
        iconView = view.findViewById(2131428056);
        checkIcon = view.findViewById(2131428055);
        nameText = view.findViewById(2131428058);
        detailText = view.findViewById(2131428057);
    }
}
