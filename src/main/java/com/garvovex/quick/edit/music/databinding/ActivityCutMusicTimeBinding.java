/*
 * Binds the music-cutting screen's layout, whose root is a NestedScrollView, to typed references
 * for eighteen children: a crop-range view, a waveform view, two Compose hosts, image buttons, two
 * linear layouts, a seek bar and time labels. inflate inflates the layout and passes its root to
 * bind. bind checks twenty-four child ids in a fixed order, stops at the first one that is absent,
 * and throws an exception carrying that id's resource name. Six of the checked ids are only
 * verified to exist and are never stored, so the layout must still contain them even though no
 * field exposes them.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.edit.music.widget.AudioCropRangeView;
import com.garvovex.quick.edit.music.widget.wavelibrary.view.WaveformView;

public final class ActivityCutMusicTimeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated root to NestedScrollView, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AudioCropRangeView cropRangeView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Filled from the lookup held in the local startButton inside bind.
   */
  @NonNull
  public final ImageView startImage;

  /**
   * Filled from the lookup held in the local endButton inside bind.
   */
  @NonNull
  public final ImageView endImage;

  /**
   * Filled from the lookup held in the local fadeInButton inside bind, despite the different name.
   */
  @NonNull
  public final ImageView leftImage;

  /**
   * Filled from the lookup held in the local fadeOutButton inside bind, despite the different
   * name.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final SeekBar progressBar;

  /**
   * Filled from the local textView10 in bind; the other time labels come from textView11,
   * textView2, textView3 and textView6, in that field order.
   */
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ComposeView waveComposeView;

  @NonNull
  public final WaveformView waveformView;

  public ActivityCutMusicTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull AudioCropRangeView cropRangeView, @NonNull ComposeView composeView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView startImage,
      @NonNull ImageView endImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull LinearLayout startLayout, @NonNull LinearLayout endLayout,
      @NonNull ImageView playImage, @NonNull SeekBar progressBar,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull TextView startTimeText, @NonNull TextView endTimeText,
      @NonNull TextView durationText, @NonNull ComposeView waveComposeView,
      @NonNull WaveformView waveformView) {
    this.rootView = rootView;
    this.cropRangeView = cropRangeView;
    this.composeView = composeView;
    this.frameContainer = frameContainer;
    this.startImage = startImage;
    this.endImage = endImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.playImage = playImage;
    this.progressBar = progressBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.durationText = durationText;
    this.waveComposeView = waveComposeView;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutMusicTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutMusicTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws NullPointerException; the
    // parent is still passed with attach false so layout params come from it.
    View root = inflater.inflate(2131623965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutMusicTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    // Some children are only required to be present and are not kept.
    int id;
    missingId: {
      id = 2131427466;
      // Lookups run in this order, so when several views are missing, the exception reports the
      // earliest one in this sequence.
      AudioCropRangeView cropRangeView = ViewBindings.findChildViewById(rootView, id);
      if (cropRangeView == null) {
        break missingId;
      }

      id = 2131428855;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428861;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131428879;
      // Presence-only check: bind fails if this view is absent, but no reference to it is kept.
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428880;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = 2131428881;
      ImageView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = 2131428883;
      // Another presence-only check; like the one above, it sits between stored lookups, so moving
      // it changes which id is reported first.
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428884;
      ImageView fadeInButton = ViewBindings.findChildViewById(rootView, id);
      if (fadeInButton == null) {
        break missingId;
      }

      id = 2131428885;
      ImageView fadeOutButton = ViewBindings.findChildViewById(rootView, id);
      if (fadeOutButton == null) {
        break missingId;
      }

      id = 2131428889;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = 2131428891;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = 2131428896;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = 2131428897;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428915;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131428916;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131428922;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131428923;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131428927;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131428934;
      ComposeView waveComposeView = ViewBindings.findChildViewById(rootView, id);
      if (waveComposeView == null) {
        break missingId;
      }

      id = 2131428939;
      // The first of four consecutive presence-only checks on text views; none of them feeds a
      // field.
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428956;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428957;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428959;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428966;
      // Last check; the waveform view is kept in the local wave and becomes waveformView.
      WaveformView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // Arguments map by position: fadeInButton fills leftImage, fadeOutButton fills rightImage,
      // and textView10, textView11, textView2, textView3 and textView6 fill currentTimeText,
      // totalTimeText, startTimeText, endTimeText and durationText, so reordering either list
      // silently swaps views.
      return new ActivityCutMusicTimeBinding((NestedScrollView) rootView, cropRangeView,
          composeView, frameContainer, startButton, endButton, fadeInButton, fadeOutButton,
          startLayout, endLayout, playImage, progressBar, textView10, textView11, textView2,
          textView3, textView6, waveComposeView, wave);
    }
    // The id still holds whichever lookup broke out, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
