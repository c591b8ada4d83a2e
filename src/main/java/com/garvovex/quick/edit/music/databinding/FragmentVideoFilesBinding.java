/*
 * Gives typed access to fragment_video_files's views under a FrameLayout root: a ComposeView, a
 * SwipeRefreshLayout and a RecyclerView. inflate builds the tree and hands it to bind, which casts
 * the root and looks up the three children by id.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for fragment_video_files (VideoFilesFragment): the pull-to-refresh video list and the
 * ComposeView for the export dialogs.
 */
public final class FragmentVideoFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVideoFilesBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the root as a FrameLayout, the type bind cast it to, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params;
    // addView then attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFilesBinding bind(@NonNull View rootView) {
    // findChildViewById searches all of the root's descendants, so recyclerView is found whether
    // it sits directly under the root or inside swipeRefresh.
    return new FragmentVideoFilesBinding((FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.composeView),
        ViewBindings.findChildViewById(rootView, R.id.swipeRefresh),
        ViewBindings.findChildViewById(rootView, R.id.recyclerView));
  }
}
