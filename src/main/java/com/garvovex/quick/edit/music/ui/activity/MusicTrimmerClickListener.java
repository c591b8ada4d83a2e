/*
 * Handles the trimmer's playback, nudge and mode buttons, with one listener instance per button
 * and a selector fixed at construction picking the action. Selector 0 toggles playback and first
 * rewinds to leftValue once the position has reached rightValue. Selectors 1 to 4 move one crop
 * bound by 10 through the crop range view, keeping the bounds within 0 and duration and at least
 * 500 apart. Selector 5 and every other value store a crop mode and refresh the shading. Every
 * branch reads or changes the activity's leftValue, rightValue, duration and view binding and
 * keeps no state of its own.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.View;

import com.garvovex.quick.edit.music.utils.ExoPlayerUtils;
import com.garvovex.quick.edit.music.utils.AppConstants;
import com.garvovex.quick.edit.music.utils.SpUtils;
import com.garvovex.quick.edit.music.widget.AudioCropRangeView;

/**
 * 音频裁剪按钮 点击事件
 */
public final class MusicTrimmerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and checked on every click, so each button needs its own instance.
     */
    public final int selector;
    public final MusicTrimmerActivity activity;

    public MusicTrimmerClickListener(MusicTrimmerActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        MusicTrimmerActivity musicTrimmerActivity = this.activity;
        switch (selector) {
            case 0:
                long currentPosition = musicTrimmerActivity.getExoPlayerUtils().getPlayer().getCurrentPosition();
                long rightValue = musicTrimmerActivity.rightValue;
                ExoPlayerUtils exoPlayerUtils = musicTrimmerActivity.getExoPlayerUtils();
                // The seek comes before the play/pause toggle, so a press at or past the right
                // bound resumes from leftValue, and if playback was still running it is moved back
                // and then paused.
                if (currentPosition >= rightValue) {
                    exoPlayerUtils.seekTo(musicTrimmerActivity.leftValue);
                    musicTrimmerActivity.getBinding().waveformView.invalidate();
                }
                if (exoPlayerUtils.isPlaying()) {
                    exoPlayerUtils.pause();
                    return;
                } else {
                    exoPlayerUtils.play();
                    return;
                }
            case 1:
                // Example: leftValue 5 gives -5, which is clamped to 0, so the left bound never
                // goes negative.
                long newValue = musicTrimmerActivity.leftValue - 10;
                if (newValue < 0) {
                    newValue = 0;
                }
                musicTrimmerActivity.getBinding().cropRangeView.setLeftAbsolute(newValue);
                // Each nudge goes through the view's setter and then starts its label fade;
                // leftValue and rightValue are not assigned in this class.
                AudioCropRangeView.startLabelFade(musicTrimmerActivity.getBinding().cropRangeView);
                return;
            case 2:
                long newValue2 = musicTrimmerActivity.leftValue + 10;
                // The left bound may come no closer than 500 to the right bound: with leftValue
                // 1495 and rightValue 2000, 1505 is capped to 1500.
                long resultValue = musicTrimmerActivity.rightValue - 500;
                if (newValue2 >= resultValue) {
                    newValue2 = resultValue;
                }
                musicTrimmerActivity.getBinding().cropRangeView.setLeftAbsolute(newValue2);
                AudioCropRangeView.startLabelFade(musicTrimmerActivity.getBinding().cropRangeView);
                return;
            case 3:
                long newValue3 = musicTrimmerActivity.rightValue - 10;
                // This mirrors the left-bound check: with rightValue 1505 and leftValue 1000, 1495
                // is raised to 1500.
                long resultValue2 = musicTrimmerActivity.leftValue + 500;
                if (newValue3 <= resultValue2) {
                    newValue3 = resultValue2;
                }
                musicTrimmerActivity.getBinding().cropRangeView.setEndPosition(newValue3);
                AudioCropRangeView.startLabelFade(musicTrimmerActivity.getBinding().cropRangeView);
                return;
            case 4:
                long newValue4 = musicTrimmerActivity.rightValue + 10;
                // The result is capped at duration: with duration 3000 and rightValue 2995, the
                // new bound is 3000, not 3005.
                long resultValue3 = musicTrimmerActivity.duration;
                if (newValue4 >= resultValue3) {
                    newValue4 = resultValue3;
                }
                musicTrimmerActivity.getBinding().cropRangeView.setEndPosition(newValue4);
                AudioCropRangeView.startLabelFade(musicTrimmerActivity.getBinding().cropRangeView);
                return;
            case 5:
                // Mode 1 is stored and the shading refreshed only while endLayout is not selected;
                // a tap while it is selected changes nothing.
                if (!musicTrimmerActivity.getBinding().endLayout.isSelected()) {
                    SpUtils.putValue(AppConstants.INSTANCE.getCUT_MUSIC_MODEL(), 1);
                    musicTrimmerActivity.updateShadowMode();
                    return;
                }
                return;
            default:
                // Any selector other than 0 to 5 lands here, storing mode 2 unless startLayout is
                // already selected.
                if (!musicTrimmerActivity.getBinding().startLayout.isSelected()) {
                    SpUtils.putValue(AppConstants.INSTANCE.getCUT_MUSIC_MODEL(), 2);
                    musicTrimmerActivity.updateShadowMode();
                    return;
                }
                return;
        }
    }
}
