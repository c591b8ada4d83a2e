/*
 * Keeps three checkboxes on the spatial render screen mutually exclusive and ties each to a panel:
 * mode 0 controls flowFrame1, mode 1 flowFrame2, and any other mode flowFrame3. Checking a box
 * shows its panel and unchecks the other two. Unchecking it hides the panel with GONE, so the
 * panel takes no layout space.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.garvovex.quick.edit.music.databinding.ActivitySpaceRenderBinding;

public final class SpatialSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SpatialAudioRenderActivity activity;

    public SpatialSwitchListener(SpatialAudioRenderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Shows the panel of the checked switch and unchecks the other two switches
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // setChecked(false) notifies a box's listener only when its state actually changes.
        // Clearing a box that is already unchecked does nothing further, while a box that was
        // checked fires its own listener with false.
        switch (mode) {
            case 0:
                // The binding is fetched and cast on every access, so getBinding must return an
                // ActivitySpaceRenderBinding.
                if (isChecked) {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).flowFrame1.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).rotationCheckBox.setChecked(false);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).extensionCheckBox.setChecked(false);
                } else {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).flowFrame1.setVisibility(View.GONE);
                }
                break;

            case 1:
                if (isChecked) {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).flowFrame2.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).positionCheckBox.setChecked(false);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).extensionCheckBox.setChecked(false);
                } else {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).flowFrame2.setVisibility(View.GONE);
                }
                break;

            default:
                if (isChecked) {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).flowFrame3.setVisibility(View.VISIBLE);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).rotationCheckBox.setChecked(false);
                    ((ActivitySpaceRenderBinding) activity.getBinding()).positionCheckBox.setChecked(false);
                } else {
                    ((ActivitySpaceRenderBinding) activity.getBinding()).flowFrame3.setVisibility(View.GONE);
                }
                break;
        }
    }
}
