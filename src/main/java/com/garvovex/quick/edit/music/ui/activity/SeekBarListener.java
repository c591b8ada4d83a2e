/*
 * One SeekBar listener shared by two screens. Type 0 drives the lyric-making activity and any
 * other code drives the music trimmer, with the stored activity cast to match. Starting a drag
 * sets a flag on the screen (pendingFlag or startTouchProgress), and each progress change updates
 * the screen's display. Releasing the thumb clears the flag and seeks the player to the final
 * progress.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.widget.SeekBar;

import com.garvovex.quick.edit.music.base.BaseAppCompatActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final BaseAppCompatActivity activity;

    public SeekBarListener(BaseAppCompatActivity baseAppCompatActivity, int i) {
        this.type = i;
        this.activity = baseAppCompatActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.type;
        BaseAppCompatActivity baseAppCompatActivity = this.activity;
        switch (i2) {
            case 0:
                ((LyricMakeActivity) baseAppCompatActivity).updateProgress(i);
                return;
            default:
                ((MusicTrimmerActivity) baseAppCompatActivity).setWavePosition(i);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.type;
        BaseAppCompatActivity baseAppCompatActivity = this.activity;
        switch (i) {
            case 0:
                ((LyricMakeActivity) baseAppCompatActivity).pendingFlag = true;
                return;
            default:
                ((MusicTrimmerActivity) baseAppCompatActivity).setStartTouchProgress(true);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.type;
        // This is the fallback position, used when the callback receives a null SeekBar.
        int i2 = 0;
        BaseAppCompatActivity baseAppCompatActivity = this.activity;
        switch (i) {
            case 0: {
                LyricMakeActivity lyricMakeActivity = (LyricMakeActivity) baseAppCompatActivity;
                // The flag is cleared before seeking so polling resumes from the new position.
                lyricMakeActivity.pendingFlag = false;
                // The int progress is widened to long for seekTo; a null SeekBar seeks to 0.
                long progress = seekBar != null ? seekBar.getProgress() : i2;
                lyricMakeActivity.playerUtils.seekTo(progress);
                return;
            }
            default: {
                MusicTrimmerActivity musicTrimmerActivity = (MusicTrimmerActivity) baseAppCompatActivity;
                // As in the lyric case, the touch flag is cleared before the player seeks.
                musicTrimmerActivity.setStartTouchProgress(false);
                long progress = seekBar != null ? seekBar.getProgress() : i2;
                musicTrimmerActivity.getExoPlayerUtils().seekTo(progress);
                return;
            }
        }
    }
}
