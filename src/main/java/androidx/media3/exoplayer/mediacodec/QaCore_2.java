/*
 * Forwards the platform's frame-rendered callback, with its codec and timing values, to a static
 * helper on one of two adapter classes. It passes along the adapter and media3 listener stored at
 * construction. The int stored with them picks the helper.
 */
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;

/** External synthetic lambda for interface {@link MediaCodec.OnFrameRenderedListener}. */
public final /* synthetic */ class QaCore_2 implements MediaCodec.OnFrameRenderedListener {

  public final /* synthetic */ int q_fx_10;
  public final /* synthetic */ MediaCodecAdapter q_fx_12;
  public final /* synthetic */ MediaCodecAdapter.OnFrameRenderedListener q_fx_11;

  public /* synthetic */ QaCore_2(
      MediaCodecAdapter adapter, MediaCodecAdapter.OnFrameRenderedListener listener, int mode) {
    this.q_fx_10 = mode;
    this.q_fx_12 = adapter;
    this.q_fx_11 = listener;
  }

  @Override
  public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    switch (this.q_fx_10) {
      case 0:
        AsynchronousMediaCodecAdapter.q_fx_10(
            (AsynchronousMediaCodecAdapter) this.q_fx_12,
            this.q_fx_11,
            codec,
            presentationTimeUs,
            nanoTime);
        break;
      // Every mode other than 0 takes this branch, so the stored adapter must then be a
      // SynchronousMediaCodecAdapter or the cast throws ClassCastException.
      default:
        SynchronousMediaCodecAdapter.q_fx_10(
            (SynchronousMediaCodecAdapter) this.q_fx_12,
            this.q_fx_11,
            codec,
            presentationTimeUs,
            nanoTime);
        break;
    }
  }
}
