/*
 * Gives the noise meter screen's views as typed fields in place of id lookups. Callers start with
 * one of the inflate methods or with bind. inflate builds the activity_noise_meter layout and
 * hands its root to bind. bind looks up each view by id and passes them to the private
 * constructor, so the fields are fixed from then on.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for the noise meter: header, level number and bar, level name, statistics and the reference link.
 */
public final class ActivityNoiseMeterBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final TextView tvDb;
  @NonNull
  public final ProgressBar pbLevel;
  @NonNull
  public final TextView tvLevel;
  @NonNull
  public final TextView tvStats;
  @NonNull
  public final TextView tvReference;

  private ActivityNoiseMeterBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull TextView tvDb, @NonNull ProgressBar pbLevel, @NonNull TextView tvLevel, @NonNull TextView tvStats, @NonNull TextView tvReference) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.tvDb = tvDb;
    this.pbLevel = pbLevel;
    this.tvLevel = tvLevel;
    this.tvStats = tvStats;
    this.tvReference = tvReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view comes back with no parent, so no parent's layout params are applied to its root.
   */
  @NonNull
  public static ActivityNoiseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params (attach is false); the flag decides whether
    // it is added. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_noise_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseMeterBinding bind(@NonNull View rootView) {
    return new ActivityNoiseMeterBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.composeView),
        rootView.findViewById(R.id.tvDb),
        rootView.findViewById(R.id.pbLevel),
        rootView.findViewById(R.id.tvLevel),
        rootView.findViewById(R.id.tvStats),
        rootView.findViewById(R.id.tvReference));
  }
}
