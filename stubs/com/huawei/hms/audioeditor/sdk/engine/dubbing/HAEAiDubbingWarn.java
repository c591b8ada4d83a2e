// Stand-in for the Huawei Audio Editor SDK's text-to-speech warning; the espeak-ng engine raises none.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingWarn {
}
