/*
 * Binds the lyric-making screen's LinearLayout root to typed references for twenty-two children,
 * among them an edit field, a scroll view, a RecyclerView, a Compose host, a seek bar, image
 * buttons, text labels and two plain divider views. inflate inflates the layout resource and hands
 * the root to bind. bind looks up the ids one by one in a fixed order and either builds the
 * binding with all of them or throws at the first missing one, naming it by resource name. Every
 * id checked here is also stored, so each field matches exactly one lookup.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLyricMakeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated root to LinearLayout, so the layout must
   * have one at the top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText lyricEditText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final NestedScrollView lyricScrollView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RecyclerView lyricRecyclerView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ComposeView lyricComposeView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  /**
   * Typed only as View, so any view class at its id satisfies bind.
   */
  @NonNull
  public final View topDivider;

  /**
   * Also typed only as View; its lookup is the last, so it is reported only when every earlier
   * view exists.
   */
  @NonNull
  public final View bottomDivider;

  public ActivityLyricMakeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull EditText lyricEditText, @NonNull FrameLayout frameContainer,
      @NonNull ImageView backImage, @NonNull ImageView saveImage, @NonNull ImageView playImage,
      @NonNull ImageView deleteImage, @NonNull NestedScrollView lyricScrollView,
      @NonNull ImageView addImage, @NonNull SeekBar progressBar,
      @NonNull RecyclerView lyricRecyclerView, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText, @NonNull ComposeView lyricComposeView,
      @NonNull TextView hintText, @NonNull TextView countText, @NonNull TextView emptyText,
      @NonNull TextView labelText, @NonNull TextView startText, @NonNull TextView endText,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.lyricEditText = lyricEditText;
    this.frameContainer = frameContainer;
    this.backImage = backImage;
    this.saveImage = saveImage;
    this.playImage = playImage;
    this.deleteImage = deleteImage;
    this.lyricScrollView = lyricScrollView;
    this.addImage = addImage;
    this.progressBar = progressBar;
    this.lyricRecyclerView = lyricRecyclerView;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.lyricComposeView = lyricComposeView;
    this.hintText = hintText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.labelText = labelText;
    this.startText = startText;
    this.endText = endText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyricMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(2131623969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyricMakeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = 2131427543;
      // The lookup order decides which id is named when several views are missing: the earliest
      // failing one in this sequence.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428858;
      // The lookup result is assigned to an EditText, so a view of another class at this id fails
      // with ClassCastException rather than the missing-view exception.
      EditText lyricEditText = ViewBindings.findChildViewById(rootView, id);
      if (lyricEditText == null) {
        break missingId;
      }

      id = 2131428861;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131428869;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131428872;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = 2131428878;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = 2131428882;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = 2131428895;
      NestedScrollView lyricScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lyricScrollView == null) {
        break missingId;
      }

      id = 2131428896;
      // The local name and the field name match here, so this lookup fills addImage directly.
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = 2131428897;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428905;
      RecyclerView lyricRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lyricRecyclerView == null) {
        break missingId;
      }

      id = 2131428915;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = 2131428922;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = 2131428934;
      ComposeView lyricComposeView = ViewBindings.findChildViewById(rootView, id);
      if (lyricComposeView == null) {
        break missingId;
      }

      id = 2131428936;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131428937;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131428941;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131428942;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131428958;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = 2131428960;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = 2131428964;
      // The divider lookups accept any View, so only absence, not the view's class, can make them
      // fail.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131428965;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; arguments bind by position, so their
      // order must match the constructor's parameter list.
      return new ActivityLyricMakeBinding((LinearLayout) rootView, titleText, lyricEditText,
          frameContainer, backImage, saveImage, playImage, deleteImage, lyricScrollView, addImage,
          progressBar, lyricRecyclerView, currentTimeText, totalTimeText, lyricComposeView,
          hintText, countText, emptyText, labelText, startText, endText, topDivider, bottomDivider);
    }
    // The id holds the lookup that broke out, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
