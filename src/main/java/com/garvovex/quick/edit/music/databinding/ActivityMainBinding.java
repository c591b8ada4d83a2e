/*
 * Binds the main screen's LinearLayout root to three required children: a Compose host, a
 * ViewPager2 and a Material BottomNavigationView. inflate inflates the layout and passes it to
 * bind, which looks up the three ids in order and, if one is missing, throws naming the first
 * before any binding exists.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull ViewPager2 viewPager, @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.viewPager = viewPager;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException; passing
    // the parent with attach false still lets the inflater build layout params from it.
    View root = inflater.inflate(2131623970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = 2131428894;
      // The Compose host is checked first, so its absence is reported even if the pager or
      // navigation view is also missing.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428961;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131429370;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, composeView, viewPager,
          bottomNavigation);
    }
    // The id still holds the failed lookup, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
