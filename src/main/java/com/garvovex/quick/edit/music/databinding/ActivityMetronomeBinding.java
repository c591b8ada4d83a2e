package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.utils.RotateControlView;

/**
 * Binding for the metronome: header, tempo text, tempo knob, play and ± buttons, meter and the
 * row of beat dots.
 */
public final class ActivityMetronomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final TextView tvBpm;
  @NonNull
  public final TextView tvTempoName;
  @NonNull
  public final RotateControlView bpmSlider;
  @NonNull
  public final ImageView ivMinus;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final ImageView ivPlus;
  @NonNull
  public final TextView tvMeter;
  @NonNull
  public final RecyclerView rvBeat;

  private ActivityMetronomeBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull TextView tvBpm, @NonNull TextView tvTempoName, @NonNull RotateControlView bpmSlider,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlay, @NonNull ImageView ivPlus,
      @NonNull TextView tvMeter, @NonNull RecyclerView rvBeat) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.tvBpm = tvBpm;
    this.tvTempoName = tvTempoName;
    this.bpmSlider = bpmSlider;
    this.ivMinus = ivMinus;
    this.ivPlay = ivPlay;
    this.ivPlus = ivPlus;
    this.tvMeter = tvMeter;
    this.rvBeat = rvBeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetronomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetronomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_metronome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetronomeBinding bind(@NonNull View rootView) {
    return new ActivityMetronomeBinding((LinearLayout) rootView, rootView.findViewById(R.id.composeView),
        rootView.findViewById(R.id.tvBpm), rootView.findViewById(R.id.tvTempoName),
        rootView.findViewById(R.id.bpmSlider), rootView.findViewById(R.id.ivMinus),
        rootView.findViewById(R.id.ivPlay), rootView.findViewById(R.id.ivPlus),
        rootView.findViewById(R.id.tvMeter), rootView.findViewById(R.id.rvBeat));
  }
}
