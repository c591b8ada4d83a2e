/*
 * Binds the track_selection_dialog layout, whose root is a LinearLayout holding a RecyclerView.
 * inflate inflates the layout and passes the root to bind, which requires the
 * exo_track_selection_view child and throws, naming its id, if it is absent. The root is exposed
 * twice, as getRoot and as mViewContent, so a listener set on mViewContent acts on the whole
 * dialog content.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

@SuppressWarnings("unused")
public final class TrackSelectionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView exoTrackSelectionView;

    /**
     * Same object as rootView; no lookup is made for it, so it can never be the missing view.
     */
    @NonNull
    public final LinearLayout mViewContent;

    private TrackSelectionDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView exoTrackSelectionView,
            @NonNull LinearLayout mViewContent
    ) {
        this.rootView = rootView;
        this.exoTrackSelectionView = exoTrackSelectionView;
        this.mViewContent = mViewContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackSelectionDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the throw below with its id.
        int id;
        missingId:
        {
            id = R.id.exo_track_selection_view;
            RecyclerView exoTrackSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (exoTrackSelectionView == null) {
                break missingId;
            }

            // mViewContent is the root view itself cast to LinearLayout; a root of another type
            // fails here with ClassCastException.
            LinearLayout mViewContent = (LinearLayout) rootView;
            return new TrackSelectionDialogBinding((LinearLayout) rootView, exoTrackSelectionView, mViewContent);
        }
        String missingResourceName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackSelectionDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflater returns the inflated root rather than the parent;
        // the parent only supplies layout params, and the optional addView attaches the root
        // afterwards.
        View root = inflater.inflate(R.layout.track_selection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
