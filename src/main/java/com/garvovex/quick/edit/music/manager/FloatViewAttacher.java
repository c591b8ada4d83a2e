/*
 * Three-argument callback that casts its inputs to a Boolean, a String and a View and passes them
 * to one of six float-view attach methods. Cases 0 and 1 go to AIVoiceManager's AI and edit views.
 * Cases 2 to 4 and the default go to WhineManager's delay, whine, recording and setting views. No
 * state is captured beyond caseIndex.
 */
package com.garvovex.quick.edit.music.manager;

import android.view.View;

public final class FloatViewAttacher implements Lambdas.ComposeTripleType {
    public final int caseIndex;

    public FloatViewAttacher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object flag, Object text, Object view) {
        switch (this.caseIndex) {
            case 0:
                return AIVoiceManager.attachAiFloatView((Boolean) flag, (String) text, (View) view);
            case 1:
                return AIVoiceManager.attachEditFloatView((Boolean) flag, (String) text, (View) view);
            case 2:
                return WhineManager.attachDelayFloatView((Boolean) flag, (String) text, (View) view);
            case 3:
                return WhineManager.attachWhineFloatView((Boolean) flag, (String) text, (View) view);
            case 4:
                return WhineManager.attachRecordingFloatView((Boolean) flag, (String) text, (View) view);
            default:
                return WhineManager.attachSettingFloatView((Boolean) flag, (String) text, (View) view);
        }
    }
}
