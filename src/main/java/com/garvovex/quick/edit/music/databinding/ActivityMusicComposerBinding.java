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

/**
 * Binding for the beat composer: back and export buttons, the note grid, the play button and a
 * ComposeView for its dialogs.
 */
public final class ActivityMusicComposerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvExport;
  @NonNull
  public final RecyclerView rvCompose;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final ComposeView composeView;

  private ActivityMusicComposerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvExport, @NonNull RecyclerView rvCompose, @NonNull ImageView ivPlay,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvExport = tvExport;
    this.rvCompose = rvCompose;
    this.ivPlay = ivPlay;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicComposerBinding bind(@NonNull View rootView) {
    return new ActivityMusicComposerBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivBack),
        rootView.findViewById(R.id.tvExport), rootView.findViewById(R.id.rvCompose),
        rootView.findViewById(R.id.ivPlay), rootView.findViewById(R.id.composeView));
  }
}
