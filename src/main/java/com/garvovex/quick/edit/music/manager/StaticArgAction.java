/*
 * Single-argument callback whose only state is caseIndex, which selects one of twenty-one static
 * handlers and fixes how the argument is cast. Strings go to the toast, message, rationale and
 * ignored-callback cases, a MusicTools to case 2, and a Boolean to cases 3 and 17. The float-drag
 * cases take a MotionEvent, and the float-callback registrations, including the default, take a
 * ViewEventTypes.Event.
 */
package com.garvovex.quick.edit.music.manager;

import android.view.MotionEvent;

import com.garvovex.quick.edit.music.bean.MusicTools;

public final class StaticArgAction implements Lambdas.Action1 {
    public final int caseIndex;

    public StaticArgAction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        // A mismatched argument type throws ClassCastException at the cast, before the handler
        // runs.
        switch (this.caseIndex) {
            case 0:
                return AIVoiceManager$saveAIVoiceToFile$1.showSaveSuccessToast((String) arg);

            case 1:
                return AIVoiceManager$saveAIVoiceToFile$1.showSaveFailureToast((String) arg);

            case 2:
                return ComposableSingletons$WhineManagerKt$2.onVoiceSelected((MusicTools) arg);

            case 3:
                return ComposableSingletons$WhineManagerKt$3.updateRecordStatus((Boolean) arg);

            case 4:
                return AIVoiceManager.configureEditFloatCallback((ViewEventTypes.Event) arg);

            case 5:
                return AIVoiceManager.configureAiFloatCallback((ViewEventTypes.Event) arg);

            // Cases 6 to 9 and 11 all take a MotionEvent but go to separate AIVoiceManager drag
            // handlers.
            case 6:
                return AIVoiceManager.disableFloatDragOnTouchAlt((MotionEvent) arg);

            case 7:
                return AIVoiceManager.disableFloatDragOnTouchEdit((MotionEvent) arg);

            case 8:
                return AIVoiceManager.disableFloatDragOnTouchInput((MotionEvent) arg);

            case 9:
                return AIVoiceManager.disableFloatDragOnTouch((MotionEvent) arg);

            case 10:
                return AIVoiceManager.onMessageChanged((String) arg);

            case 11:
                return AIVoiceManager.disableFloatDragOnTouchFlag((MotionEvent) arg);

            case 12:
                return CommonPermissionManager.alwaysShowRationale((String) arg);

            case 13:
                return MediaManager.ignoreCallbackStringAlt((String) arg);

            case 14:
                return MediaManager.ignoreCallbackString((String) arg);

            case 15:
                return RecordingManager.showToast((String) arg);

            case 16:
                return WhineManager.registerDelayFloatCallback((ViewEventTypes.Event) arg);

            case 17:
                return WhineManager.onSaveFinished((Boolean) arg);

            case 18:
                return WhineManager.registerRecordingFloatCallback((ViewEventTypes.Event) arg);

            case 19:
                return WhineManager.registerSettingFloatCallback((ViewEventTypes.Event) arg);

            // Index 20 and any unmatched value register the whine float callback.
            default:
                return WhineManager.registerWhineFloatCallback((ViewEventTypes.Event) arg);
        }
    }
}
