package com.garvovex.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.edit.music.R;

/**
 * Holds the views of the splash ad view (layout splash_ad_view): the background, the container the
 * ad is shown in, and the row with the ad network's logo. After a successful bind every field is
 * non-null.
 */
public final class SplashAdViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout mSplashContainer;

  @NonNull
  public final LinearLayout adLogoLayout;

  @NonNull
  public final ImageView ivAdLogo;

  public SplashAdViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull FrameLayout mSplashContainer, @NonNull LinearLayout adLogoLayout,
      @NonNull ImageView ivAdLogo) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.mSplashContainer = mSplashContainer;
    this.adLogoLayout = adLogoLayout;
    this.ivAdLogo = ivAdLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view. Attaching happens
    // below only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.splash_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAdViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      FrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      id = R.id.adLogoLayout;
      LinearLayout adLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLogoLayout == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLogo == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new SplashAdViewBinding((FrameLayout) rootView, ivBackground, mSplashContainer,
          adLogoLayout, ivAdLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
