/*
 * Binds the draft screen, whose FrameLayout root holds a single required FrameLayout child.
 * inflate inflates the layout and passes the root to bind, which looks up that child and throws
 * with its resource name if it is absent.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDraftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout draftFrame;

  public ActivityDraftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout draftFrame) {
    this.rootView = rootView;
    this.draftFrame = draftFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(2131623966, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDraftBinding bind(@NonNull View rootView) {
    // With only one required child, a direct throw replaces the labeled-block pattern used by the
    // larger bindings.
    int id = 2131427848;
    FrameLayout draftFrame = ViewBindings.findChildViewById(rootView, id);
    if (draftFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException unless the inflated root is a FrameLayout.
    return new ActivityDraftBinding((FrameLayout) rootView, draftFrame);
  }
}
