/*
 * Binds a directory-listing layout whose root is a SwipeRefreshLayout, exposing the empty-state
 * container, the file list, the path bar and the refresh layout. inflate always hands the root to
 * bind, which checks each required child by id in turn and throws a NullPointerException naming
 * the first one it cannot find. The refreshLayout field is the root itself, so rootView and
 * refreshLayout refer to the same object.
 */
package com.garvovex.quick.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.filepicker.widget.EmptyRecyclerView;

public final class FragmentQuickDirectoryBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyContainer;

  @NonNull
  public final EmptyRecyclerView fileList;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayoutCompat pathBar;

  public FragmentQuickDirectoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayoutCompat emptyContainer, @NonNull EmptyRecyclerView fileList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayoutCompat pathBar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.fileList = fileList;
    this.refreshLayout = refreshLayout;
    this.pathBar = pathBar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true.
    View root = inflater.inflate(2131624093, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickDirectoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427692;
      LinearLayoutCompat emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = 2131427693;
      EmptyRecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      // The root itself serves as the refresh layout. If the layout root is some other type, this
      // cast fails with a ClassCastException rather than the missing-view exception.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = 2131428056;
      // Must exist but is not stored in the binding; if it is absent, binding still aborts.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131428887;
      LinearLayoutCompat pathBar = ViewBindings.findChildViewById(rootView, id);
      if (pathBar == null) {
        break missingId;
      }

      return new FragmentQuickDirectoryBinding((SwipeRefreshLayout) rootView, emptyContainer,
          fileList, refreshLayout, pathBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
