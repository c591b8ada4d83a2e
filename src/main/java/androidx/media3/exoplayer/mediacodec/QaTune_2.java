/*
 * getScore casts its argument to MediaCodecInfo, so any other type throws ClassCastException, and
 * returns MediaCodecUtil.q_fx_10's result. Loudness updates hand the bundle to the listener
 * interface's static q_fx_10.
 */
package androidx.media3.exoplayer.mediacodec;

import android.os.Bundle;

/** External synthetic lambda for interface {@link MediaCodecUtil.ScoreProvider}. */
public final /* synthetic */ class QaTune_2 implements MediaCodecUtil.ScoreProvider, LoudnessCodecController.LoudnessParameterUpdateListener {
  @Override
  public final int getScore(Object codec) {
    return MediaCodecUtil.q_fx_10((MediaCodecInfo) codec);
  }

  @Override
  public final Bundle onLoudnessParameterUpdate(Bundle bundle) {
    return LoudnessCodecController.LoudnessParameterUpdateListener
        .q_fx_10(bundle);
  }
}
