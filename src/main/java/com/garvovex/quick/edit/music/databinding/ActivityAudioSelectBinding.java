/*
 * Wraps the audio-selection screen's inflated layout and exposes its five required child views as
 * final fields, so callers reach them without repeated lookups. inflate inflates the layout
 * resource and passes its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up each child by resource id and builds the binding only when every one is
 * found. Otherwise it throws, naming the first missing id. Instances hold nothing beyond these
 * references.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAudioSelectBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView audioRecyclerView;

  @NonNull
  public final TextView emptyTextView;

  public ActivityAudioSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView audioRecyclerView,
      @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.frameContainer = frameContainer;
    this.listContainer = listContainer;
    this.audioRecyclerView = audioRecyclerView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so it can supply layout params, and any
    // attaching happens on the next line; attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(2131623964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = 2131428854;
      // ViewBindings.findChildViewById searches the root's descendants and returns null on a miss,
      // which breaks out to the throw below.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428859;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131428888;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131428903;
      RecyclerView audioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      id = 2131428911;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAudioSelectBinding((LinearLayout) rootView, composeView, frameContainer,
          listContainer, audioRecyclerView, emptyTextView);
    }
    // Turns the failing id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
