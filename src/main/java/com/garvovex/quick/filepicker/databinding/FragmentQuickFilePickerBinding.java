/*
 * Binds a layout with a LinearLayout root to two children: a FrameLayout container and a status
 * TextView exposed as messageText. inflate inflates the layout detached, optionally attaches it to
 * the parent and hands the root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has both
 * views.
 */
package com.garvovex.quick.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuickFilePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView messageText;

  public FragmentQuickFilePickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624094, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickFilePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same container id that ActivityQuickFilePickerBinding requires.
      id = 2131427629;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131428920;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The view found as tvStatus is stored as messageText. The cast assumes the layout root is a
      // LinearLayout.
      return new FragmentQuickFilePickerBinding((LinearLayout) rootView, container, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
