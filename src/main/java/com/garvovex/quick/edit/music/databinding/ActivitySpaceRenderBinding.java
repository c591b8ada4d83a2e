/*
 * Gives the spatial render screen's views as typed fields, from the activity_space_render layout.
 * inflate builds the layout and passes its root to bind. bind finds each view in a fixed order and
 * stops at the first id it cannot find. Only when all are found does it call the private
 * constructor. Holders of an instance can therefore count on every field being set, and the fields
 * never change afterwards.
 */
package com.garvovex.quick.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.widget.SpatialOrientationView;

/**
 * Binding for the spatial render screen (activity_space_render): the Compose header, the mode
 * radios and, per effect, its panel, switch, position pads and sliders.
 */
public final class ActivitySpaceRenderBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so the layout's root has to be a LinearLayout; any other
   * root makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final RadioGroup modeGroup;
  @NonNull
  public final RadioButton flowType1;
  @NonNull
  public final RadioButton flowType2;
  @NonNull
  public final RadioButton flowType3;
  @NonNull
  public final LinearLayout flowFrame1;
  @NonNull
  public final LinearLayout flowFrame2;
  @NonNull
  public final LinearLayout flowFrame3;
  @NonNull
  public final CheckBox positionCheckBox;
  @NonNull
  public final CheckBox rotationCheckBox;
  @NonNull
  public final CheckBox extensionCheckBox;
  /**
   * Four SpatialOrientationView fields: position and rotation each have one, plus one named as its
   * brother, found under separate ids.
   */
  @NonNull
  public final SpatialOrientationView positionView;
  @NonNull
  public final SpatialOrientationView positionBrotherView;
  @NonNull
  public final SpatialOrientationView rotationView;
  @NonNull
  public final SpatialOrientationView rotationBrotherView;
  @NonNull
  public final SeekBar rotationRateSeekBar;
  @NonNull
  public final TextView rotationRateText;
  @NonNull
  public final RadioGroup directionGroup;
  @NonNull
  public final SeekBar extensionWidthSeekBar;
  @NonNull
  public final TextView extensionWidthText;
  @NonNull
  public final SeekBar extensionAngleSeekBar;
  @NonNull
  public final TextView extensionAngleText;
  /**
   * Takes the views that bind has found. It checks nothing itself, so bind is the only path that
   * proves every view exists.
   */
  private ActivitySpaceRenderBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull RadioGroup modeGroup,
      @NonNull RadioButton flowType1,
      @NonNull RadioButton flowType2,
      @NonNull RadioButton flowType3,
      @NonNull LinearLayout flowFrame1,
      @NonNull LinearLayout flowFrame2,
      @NonNull LinearLayout flowFrame3,
      @NonNull CheckBox positionCheckBox,
      @NonNull CheckBox rotationCheckBox,
      @NonNull CheckBox extensionCheckBox,
      @NonNull SpatialOrientationView positionView,
      @NonNull SpatialOrientationView positionBrotherView,
      @NonNull SpatialOrientationView rotationView,
      @NonNull SpatialOrientationView rotationBrotherView,
      @NonNull SeekBar rotationRateSeekBar,
      @NonNull TextView rotationRateText,
      @NonNull RadioGroup directionGroup,
      @NonNull SeekBar extensionWidthSeekBar,
      @NonNull TextView extensionWidthText,
      @NonNull SeekBar extensionAngleSeekBar,
      @NonNull TextView extensionAngleText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.modeGroup = modeGroup;
    this.flowType1 = flowType1;
    this.flowType2 = flowType2;
    this.flowType3 = flowType3;
    this.flowFrame1 = flowFrame1;
    this.flowFrame2 = flowFrame2;
    this.flowFrame3 = flowFrame3;
    this.positionCheckBox = positionCheckBox;
    this.rotationCheckBox = rotationCheckBox;
    this.extensionCheckBox = extensionCheckBox;
    this.positionView = positionView;
    this.positionBrotherView = positionBrotherView;
    this.rotationView = rotationView;
    this.rotationBrotherView = rotationBrotherView;
    this.rotationRateSeekBar = rotationRateSeekBar;
    this.rotationRateText = rotationRateText;
    this.directionGroup = directionGroup;
    this.extensionWidthSeekBar = extensionWidthSeekBar;
    this.extensionWidthText = extensionWidthText;
    this.extensionAngleSeekBar = extensionAngleSeekBar;
    this.extensionAngleText = extensionAngleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so no parent's layout
   * params apply to the root.
   */
  @NonNull
  public static ActivitySpaceRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here; attachToParent alone decides addView, which throws
    // if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.activity_space_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceRenderBinding bind(@NonNull View rootView) {
    // A missing view throws, named by its resource name.
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves id
    // holding the first view not found. Code after the block runs only through such a break,
    // because success returns from inside it.
    missingId: {
      id = R.id.composeView;
      // ViewBindings.findChildViewById searches the views below rootView for the id and returns
      // null when none matches, which is what each check below tests.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Lookups go in constructor order, so a layout missing several views reports only the first
      // in this sequence. If modeGroup and directionGroup are both absent, modeGroup is named.
      id = R.id.modeGroup;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.flowType1;
      RadioButton flowType1 = ViewBindings.findChildViewById(rootView, id);
      if (flowType1 == null) {
        break missingId;
      }

      id = R.id.flowType2;
      RadioButton flowType2 = ViewBindings.findChildViewById(rootView, id);
      if (flowType2 == null) {
        break missingId;
      }

      id = R.id.flowType3;
      RadioButton flowType3 = ViewBindings.findChildViewById(rootView, id);
      if (flowType3 == null) {
        break missingId;
      }

      id = R.id.flowFrame1;
      LinearLayout flowFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (flowFrame1 == null) {
        break missingId;
      }

      id = R.id.flowFrame2;
      LinearLayout flowFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (flowFrame2 == null) {
        break missingId;
      }

      id = R.id.flowFrame3;
      LinearLayout flowFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (flowFrame3 == null) {
        break missingId;
      }

      id = R.id.positionCheckBox;
      CheckBox positionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (positionCheckBox == null) {
        break missingId;
      }

      id = R.id.rotationCheckBox;
      CheckBox rotationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rotationCheckBox == null) {
        break missingId;
      }

      id = R.id.extensionCheckBox;
      CheckBox extensionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (extensionCheckBox == null) {
        break missingId;
      }

      id = R.id.positionView;
      SpatialOrientationView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.positionBrotherView;
      SpatialOrientationView positionBrotherView = ViewBindings.findChildViewById(rootView, id);
      if (positionBrotherView == null) {
        break missingId;
      }

      id = R.id.rotationView;
      SpatialOrientationView rotationView = ViewBindings.findChildViewById(rootView, id);
      if (rotationView == null) {
        break missingId;
      }

      id = R.id.rotationBrotherView;
      SpatialOrientationView rotationBrotherView = ViewBindings.findChildViewById(rootView, id);
      if (rotationBrotherView == null) {
        break missingId;
      }

      id = R.id.rotationRateSeekBar;
      SeekBar rotationRateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rotationRateSeekBar == null) {
        break missingId;
      }

      id = R.id.rotationRateText;
      TextView rotationRateText = ViewBindings.findChildViewById(rootView, id);
      if (rotationRateText == null) {
        break missingId;
      }

      id = R.id.directionGroup;
      RadioGroup directionGroup = ViewBindings.findChildViewById(rootView, id);
      if (directionGroup == null) {
        break missingId;
      }

      id = R.id.extensionWidthSeekBar;
      SeekBar extensionWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (extensionWidthSeekBar == null) {
        break missingId;
      }

      id = R.id.extensionWidthText;
      TextView extensionWidthText = ViewBindings.findChildViewById(rootView, id);
      if (extensionWidthText == null) {
        break missingId;
      }

      id = R.id.extensionAngleSeekBar;
      SeekBar extensionAngleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (extensionAngleSeekBar == null) {
        break missingId;
      }

      id = R.id.extensionAngleText;
      TextView extensionAngleText = ViewBindings.findChildViewById(rootView, id);
      if (extensionAngleText == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view, so no constructor argument is null here.
      return new ActivitySpaceRenderBinding((LinearLayout) rootView, composeView, modeGroup, flowType1, flowType2, flowType3, flowFrame1, flowFrame2, flowFrame3, positionCheckBox, rotationCheckBox, extensionCheckBox, positionView, positionBrotherView, rotationView, rotationBrotherView, rotationRateSeekBar, rotationRateText, directionGroup, extensionWidthSeekBar, extensionWidthText, extensionAngleSeekBar, extensionAngleText);
    }
    // getResourceName turns the int id into the package:type/entry form. If rotationRateText is
    // missing, the message ends with the app package followed by ":id/rotationRateText".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers of bind and inflate need
    // no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
