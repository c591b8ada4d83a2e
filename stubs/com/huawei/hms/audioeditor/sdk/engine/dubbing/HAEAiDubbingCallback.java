// Stand-in for the Huawei Audio Editor SDK's text-to-speech callback; HAEAiDubbingEngine (espeak-ng) reports through it.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;

public interface HAEAiDubbingCallback {
    void onError(String taskId, HAEAiDubbingError err);

    void onWarn(String taskId, HAEAiDubbingWarn warn);

    void onRangeStart(String taskId, int start, int end);

    void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audioInfo, int offset, Pair<Integer, Integer> range, Bundle bundle);

    /** eventType: 5 task started, 2 playing (resumed), 3 paused, 4 finished or stopped. */
    void onEvent(String taskId, int eventType, Bundle bundle);

    void onSpeakerUpdate(List<HAEAiDubbingSpeaker> localSpeakers, List<String> cloudSpeakers, List<String> cloneTimbres);
}
