/*
 * Binds the view_ijk_player_control layout: a ConstraintLayout root with a VLCPlayerControlView
 * named controller and a SurfaceView named mSurfaceView. inflate inflates the layout and passes
 * the root to bind, which finds both children by id in that order and builds the immutable holder.
 * If either is missing, bind throws a NullPointerException naming the first absent id, so a
 * returned binding never has null fields.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;
import com.garvovex.quick.exoplayer.widget.VLCPlayerControlView;

@SuppressWarnings("unused")
public final class ViewIjkPlayerControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Custom control view from this module's widget package; the generic result of
     * findChildViewById is assigned to this type, so a view of another class under this id fails
     * with ClassCastException.
     */
    @NonNull
    public final VLCPlayerControlView controller;

    @NonNull
    public final SurfaceView mSurfaceView;

    private ViewIjkPlayerControlBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull VLCPlayerControlView controller,
            @NonNull SurfaceView mSurfaceView
    ) {
        this.rootView = rootView;
        this.controller = controller;
        this.mSurfaceView = mSurfaceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIjkPlayerControlBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the throw below with its id.
        int id;
        missingId:
        {
            // controller is checked first; when both children are missing, only R.id.controller
            // appears in the message.
            id = R.id.controller;
            VLCPlayerControlView controller = ViewBindings.findChildViewById(rootView, id);
            if (controller == null) {
                break missingId;
            }

            id = R.id.mSurfaceView;
            SurfaceView mSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (mSurfaceView == null) {
                break missingId;
            }

            return new ViewIjkPlayerControlBinding(
                    (ConstraintLayout) rootView,
                    controller,
                    mSurfaceView
            );
        }
        String missingResourceName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIjkPlayerControlBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so bind receives the layout root, not the parent; the parent
        // only supplies layout params until addView attaches the root when requested.
        View root = inflater.inflate(R.layout.view_ijk_player_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
