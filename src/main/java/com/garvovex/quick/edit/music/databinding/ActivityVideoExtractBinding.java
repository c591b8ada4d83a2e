/*
 * Gives typed access to activity_video_extract's views: a LinearLayout root with a ComposeView
 * header and a FrameLayout container for the video list. inflate builds the tree and passes it to
 * bind, which casts the root and finds both children by id.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for activity_video_extract (VideoExtractActivity): the Compose header and the container
 * of the video list.
 */
public final class ActivityVideoExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameContainer;

  private ActivityVideoExtractBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root that parent's layout params; the
    // explicit addView follows only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById checks only the children of the root and their subtrees, so
    // an id carried by the root itself does not match.
    return new ActivityVideoExtractBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.composeView),
        ViewBindings.findChildViewById(rootView, R.id.frameContainer));
  }
}
