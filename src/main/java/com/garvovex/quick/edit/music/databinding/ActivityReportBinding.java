/*
 * Gives the feedback screen's views as typed fields so screens need no id lookups. Callers start
 * with inflate or bind. inflate builds the activity_report layout, and bind takes the views from
 * its root in one pass to the private constructor. An instance keeps the same views for its whole
 * life.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for the feedback screen: header, content and contact fields, character count, clear and send.
 */
public final class ActivityReportBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root has to be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final EditText contentEdit;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final EditText contactEdit;
  @NonNull
  public final TextView tvClear;
  @NonNull
  public final TextView tvSubmit;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull EditText contentEdit, @NonNull TextView tvCount, @NonNull EditText contactEdit, @NonNull TextView tvClear, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.contentEdit = contentEdit;
    this.tvCount = tvCount;
    this.contactEdit = contactEdit;
    this.tvClear = tvClear;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives an unattached tree with no parent's layout params on the root, for a screen that sets it
   * as its whole content.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params while the
    // flag alone controls attachment. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    return new ActivityReportBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.composeView),
        rootView.findViewById(R.id.contentEdit),
        rootView.findViewById(R.id.tvCount),
        rootView.findViewById(R.id.contactEdit),
        rootView.findViewById(R.id.tvClear),
        rootView.findViewById(R.id.tvSubmit));
  }
}
