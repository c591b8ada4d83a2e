/*
 * Zero-argument callback whose only state is caseIndex, which picks one of twenty-one static
 * actions and returns its result. Indexes 0 to 16 call helpers on the ComposableSingletons classes
 * for the AI voice, recording and whine screens. Indexes 17 to 19 call AIVoiceManager,
 * CommonPermissionManager and MediaManager. Index 20 and any unmatched value create the
 * change-voice audio track on WhineManager.
 */
package com.garvovex.quick.edit.music.manager;

public final class StaticAction implements Lambdas.Action0 {
    public final int caseIndex;

    public StaticAction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Because the index is the only state, two instances with equal caseIndex run the same
        // action; an out-of-range index never throws here but always runs the default.
        switch (this.caseIndex) {
            case 0:
                return ComposableSingletons$AIVoiceManagerKt$1.playVoiceAction();
            case 1:
                return ComposableSingletons$AIVoiceManagerKt$1.replayVoice();
            case 2:
                return ComposableSingletons$AIVoiceManagerKt$1.toggleEditFloat();
            case 3:
                // Cases 3 and 16 both dismiss floats, but through different singleton classes, so
                // they are not interchangeable.
                return ComposableSingletons$AIVoiceManagerKt$1.dismissAllFloats();
            case 4:
                return ComposableSingletons$RecordingManagerKt$1.toggleRecording();
            case 5:
                return ComposableSingletons$RecordingManagerKt$1.stopRecording();
            case 6:
                return ComposableSingletons$RecordingManagerKt$1.pauseAndSaveRecording();
            case 7:
                return ComposableSingletons$WhineManagerKt$1.onPlayClick();
            case 8:
                return ComposableSingletons$WhineManagerKt$1.onShowWhineClick();
            case 9:
                return ComposableSingletons$WhineManagerKt$1.onRecordClick();
            case 10:
                return ComposableSingletons$WhineManagerKt$1.onSettingClick();
            case 11:
                return ComposableSingletons$WhineManagerKt$3.resetRecording();
            case 12:
                return ComposableSingletons$WhineManagerKt$3.startRecord();
            case 13:
                return ComposableSingletons$WhineManagerKt$3.stopRecordWithToast();
            case 14:
                return ComposableSingletons$WhineManagerKt$3.saveRecording();
            case 15:
                return ComposableSingletons$WhineManagerKt$4.toggleOpenDelayState();
            case 16:
                return ComposableSingletons$WhineManagerKt$4.dismissAllFloats();
            case 17:
                return AIVoiceManager.onPlayClick();
            case 18:
                return CommonPermissionManager.noOpAction();
            case 19:
                return MediaManager.openLyricUriPreferences();
            default:
                return WhineManager.createChangeVoiceAudioTrack();
        }
    }
}
