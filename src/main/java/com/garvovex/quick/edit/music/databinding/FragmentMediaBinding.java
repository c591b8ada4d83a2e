/*
 * Gives typed access to fragment_media's views under a LinearLayout root: a ViewPager2, a
 * ComposeView, a banner TextView and search and back ImageViews. inflate creates the tree and
 * passes it to bind, which casts the root and finds each of the five children by id in one
 * constructor call.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvovex.quick.edit.music.R;

/**
 * Binding for fragment_media (MediaFragment): the source pager, the Compose tabs and search bar,
 * the all-files access banner and the search and back buttons.
 */
public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView bannerView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView backButton;

  private FragmentMediaBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull ComposeView composeView, @NonNull TextView bannerView,
      @NonNull ImageView searchButton, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.composeView = composeView;
    this.bannerView = bannerView;
    this.searchButton = searchButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params during inflation; attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // findChildViewById searches only beneath the root, not the root itself, and each result is
    // cast to the type of the matching constructor parameter; lookups run in argument order,
    // viewPager first.
    return new FragmentMediaBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.viewPager),
        ViewBindings.findChildViewById(rootView, R.id.composeView),
        ViewBindings.findChildViewById(rootView, R.id.bannerView),
        ViewBindings.findChildViewById(rootView, R.id.searchButton),
        ViewBindings.findChildViewById(rootView, R.id.backButton));
  }
}
