/*
 * Binds the view_ijk_player_control layout: a ConstraintLayout root with a VLCPlayerControlView at
 * control_view and a SurfaceView at surface_view. bind requires both children and checks
 * control_view first. The binding object keeps only the root and the control view. A missing child
 * stops binding with a NullPointerException naming the first absent id.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;
import com.easy.exoplayer.widget.VLCPlayerControlView;

public final class ViewIjkPlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VLCPlayerControlView controlView;

  public ViewIjkPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VLCPlayerControlView controlView) {
    this.rootView = rootView;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ijk_player_control, parent, false);
    // parent is dereferenced here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIjkPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.control_view;
      VLCPlayerControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // surface_view is only checked for presence; its reference is not stored in the binding.
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ViewIjkPlayerControlBinding((ConstraintLayout) rootView, controlView);
    }
    // id holds the lookup that broke out, for example surface_view when control_view was found but
    // the surface was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
