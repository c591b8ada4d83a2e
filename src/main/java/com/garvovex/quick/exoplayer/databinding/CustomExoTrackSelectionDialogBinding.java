/*
 * View binding for the custom_exo_track_selection_dialog layout: a FrameLayout root holding a
 * RecyclerView with ID exo_track_selection_view. bind looks the list up under the root and fails
 * if it is absent. The inflate overloads build the layout detached, optionally attach it, then
 * bind.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

public final class CustomExoTrackSelectionDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView exoTrackSelectionView;

    private CustomExoTrackSelectionDialogBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.exoTrackSelectionView = recyclerView;
    }

    @NonNull
    public static CustomExoTrackSelectionDialogBinding bind(@NonNull View view) {
        int id = R.id.exo_track_selection_view;
        // findChildViewById searches the root's descendants. If nothing has this ID, the exception
        // message ends with the getResourceName form of the ID,
        // package:id/exo_track_selection_view.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new CustomExoTrackSelectionDialogBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CustomExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A given parent only supplies layout parameters here. Attachment happens through addView,
        // and only when z is true.
        View inflate = layoutInflater.inflate(R.layout.custom_exo_track_selection_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
