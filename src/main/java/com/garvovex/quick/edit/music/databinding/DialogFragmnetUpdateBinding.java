/*
 * Gives typed access to dialog_fragmnet_update's views: title text, the change list, a progress
 * bar and cancel and confirm buttons under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which looks up all five children first and then checks them together. Either all
 * five are found and a binding is returned, or a NullPointerException is thrown.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for the update dialog: title, the list of changes, a download progress bar and the two
 * buttons.
 */
public final class DialogFragmnetUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private DialogFragmnetUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmnetUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmnetUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragmnet_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmnetUpdateBinding bind(@NonNull View rootView) {
    int id = R.id.titleText;
    // All five lookups run before any check, so one missing view does not stop the others from
    // being searched.
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recyclerView);
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
    TextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    // One combined test means the message says only that some view is missing, not which; a null
    // anywhere, for example confirmButton alone, throws the same exception.
    if (titleText == null || recyclerView == null || progressBar == null || cancelButton == null || confirmButton == null) {
      throw new NullPointerException("Missing required view in dialog_fragmnet_update");
    }
    // Every view argument is non-null here; the cast throws ClassCastException if the root is not
    // a LinearLayout.
    return new DialogFragmnetUpdateBinding((LinearLayout) rootView, titleText, recyclerView,
        progressBar, cancelButton, confirmButton);
  }
}
