/*
 * Validates a file-row layout with a LinearLayoutCompat root. bind requires four children, two
 * ImageViews and two TextViews, and throws a NullPointerException naming the first missing id.
 * Unlike the other bindings, it stores only the root, so code that needs the children must look
 * them up again, as FileViewHolder does with the same ids. Both inflate overloads go through bind,
 * so every inflated row is checked.
 */
package com.garvovex.quick.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQuickFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemQuickFileBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the same layout id that QuickDirectoryAdapter inflates for each row in
    // onCreateViewHolder.
    View root = inflater.inflate(2131624162, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickFileBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error names the view that failed.
    int id;
    missingId: {
      id = 2131428055;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = 2131428056;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131428057;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = 2131428058;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The four views found above are discarded; reaching this line only proves that they exist.
      return new ItemQuickFileBinding((LinearLayoutCompat) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
