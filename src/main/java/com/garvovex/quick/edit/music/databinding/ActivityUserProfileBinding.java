/*
 * Gives typed access to activity_user_profile's views: a LinearLayout root holding a ComposeView
 * and a RecyclerView list. inflate creates the view tree and passes it to bind, which casts the
 * root and looks up both children by id.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for the personal-information list: header and list.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final RecyclerView rvList;

  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from that parent;
    // attaching then happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Looks up each child with View.findViewById, which searches the root and its whole subtree,
    // after casting the root to LinearLayout.
    return new ActivityUserProfileBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.composeView),
        rootView.findViewById(R.id.rvList));
  }
}
