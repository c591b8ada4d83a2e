/*
 * Gives typed access to dialog_pp_tip's views under a LinearLayout root: title, content, a check
 * box, cancel and confirm buttons and a single button. inflate builds the tree and hands it to
 * bind, which fills all six fields in one constructor call.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for the two-button tip dialog (PPTipDialog): title, content, an optional check box, and
 * cancel / confirm buttons or a single button.
 */
public final class DialogPpTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView onlyButton;

  private DialogPpTipBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView contentView, @NonNull CheckBox checkBox, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView onlyButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.checkBox = checkBox;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.onlyButton = onlyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params; addView
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pp_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpTipBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which also matches the root's own id, and passes each result
    // straight to the constructor; each lookup's generic type is inferred from the matching
    // parameter, so a view of another class fails with ClassCastException.
    return new DialogPpTipBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.titleView), rootView.findViewById(R.id.contentView),
        rootView.findViewById(R.id.checkBox), rootView.findViewById(R.id.cancelButton),
        rootView.findViewById(R.id.confirmButton), rootView.findViewById(R.id.onlyButton));
  }
}
