/*
 * Binds the item_exo_speed layout. inflate builds it without attaching, adds it to the parent only
 * when asked, and hands the root to bind. bind checks that the con and tv_speed children exist,
 * then wraps the root. Only the root ConstraintLayout is kept, and a missing child ends binding
 * with a NullPointerException naming its resource.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class ItemExoSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemExoSpeedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params here;
    // attachToParent true needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.item_exo_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExoSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the resource it
    // looked for, so one throw site can report whichever child was missing first.
    missingId: {
      id = R.id.con;
      Constraints con = ViewBindings.findChildViewById(rootView, id);
      if (con == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a ConstraintLayout.
      return new ItemExoSpeedBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
