/*
 * Wraps the inflated activity_splash layout, whose root FrameLayout doubles as the splash
 * container, so callers reach it through a typed field instead of by id. inflate builds the view
 * and hands it to bind, which casts it.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for the launch screen: its root FrameLayout, splashContainer, holds the splash ad view.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater only lets the root take that parent's layout params; attaching
   * happens by hand when asked, and attachToParent true with a null parent throws on addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    FrameLayout splashContainer = (FrameLayout) rootView;
    // The same view fills both fields, so splashContainer and getRoot() return one object; a root
    // that is not a FrameLayout fails the cast above.
    return new ActivitySplashBinding(splashContainer, splashContainer);
  }
}
