/*
 * Captures everything one quickAudioDeck call needs: labels, a duration, four state holders,
 * waveform bytes, a path and six callbacks. This lets the runtime repeat that call whenever the
 * scope is invalidated. invoke takes the Composer first and an Integer second, rebuilds the
 * argument list from the fields and returns Unit. The state holders are the caller's own objects,
 * so values written through them between restarts are read by the next call.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class AudioDeckContent implements ComposeCallbacks.ComposableContent {
    public final String title;
    public final String subtitle;
    public final Long durationMs;
    public final MutableLongState positionState;
    public final MutableLongState lengthState;
    public final MutableState expandedState;
    public final MutableState selectedState;
    /**
     * The array is kept by reference, not copied, so changes the caller makes to its contents show
     * up on the next restart.
     */
    public final byte[] waveformData;
    public final String path;
    public final ComposeCallbacks.ValueCallback onSeek;
    public final ComposeCallbacks.ValueCallback onVolume;
    public final ComposeCallbacks.ValueCallback onPan;
    public final ComposeCallbacks.Action onPlay;
    public final ComposeCallbacks.Action onPause;
    public final ComposeCallbacks.Action onStop;
    /**
     * Two change masks travel separately. invoke sets bit 0 only in changed and passes
     * changedOther through updateChangedFlags as it is.
     */
    public final int changed;
    public final int changedOther;
    public final int flags;
    public AudioDeckContent(String title, String subtitle, Long durationMs, MutableLongState positionState, MutableLongState lengthState, MutableState expandedState, MutableState selectedState, byte[] waveformData, String path, ComposeCallbacks.ValueCallback onSeek, ComposeCallbacks.ValueCallback onVolume, ComposeCallbacks.ValueCallback onPan, ComposeCallbacks.Action onPlay, ComposeCallbacks.Action onPause, ComposeCallbacks.Action onStop, int changed, int changedOther, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.durationMs = durationMs;
        this.positionState = positionState;
        this.lengthState = lengthState;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.waveformData = waveformData;
        this.path = path;
        this.onSeek = onSeek;
        this.onVolume = onVolume;
        this.onPan = onPan;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onStop = onStop;
        this.changed = changed;
        this.changedOther = changedOther;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        String title = this.title;
        String subtitle = this.subtitle;
        Long durationMs = this.durationMs;
        MutableLongState positionState = this.positionState;
        MutableLongState lengthState = this.lengthState;
        MutableState expandedState = this.expandedState;
        MutableState selectedState = this.selectedState;
        byte[] waveformData = this.waveformData;
        String path = this.path;
        ComposeCallbacks.ValueCallback onSeek = this.onSeek;
        ComposeCallbacks.ValueCallback onVolume = this.onVolume;
        ComposeCallbacks.ValueCallback onPan = this.onPan;
        ComposeCallbacks.Action onPlay = this.onPlay;
        ComposeCallbacks.Action onPause = this.onPause;
        ComposeCallbacks.Action onStop = this.onStop;
        int flags = this.flags;
        ((Integer) b).intValue();
        // The Integer argument is unboxed only as a type check, and a non-Integer fails with
        // ClassCastException before quickAudioDeck runs. The argument order must match
        // quickAudioDeck exactly: the Composer comes after the fifteen captured values and before
        // the two masks and flags.
        QuickStudioUiKt.quickAudioDeck(title, subtitle, durationMs, positionState, lengthState, expandedState, selectedState, waveformData, path, onSeek, onVolume, onPan, onPlay, onPause, onStop, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changedOther), flags);
        return Unit.INSTANCE;
    }
}
