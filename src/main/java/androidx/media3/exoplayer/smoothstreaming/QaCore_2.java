/*
 * Guava Function that casts its input to ChunkSampleStream and returns what SsMediaPeriod.q_fx_10
 * gives for it; any other input type throws ClassCastException.
 */
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;

import com.google.common.base.Function;

public final class QaCore_2
    implements Function {
  @Override
  public final Object apply(Object obj) {
    return SsMediaPeriod.q_fx_10((ChunkSampleStream) obj);
  }
}
