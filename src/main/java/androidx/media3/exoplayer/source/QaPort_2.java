/*
 * Serves two roles. As a Consumer, it hands the accepted object to a static method of SampleQueue
 * or SpannedData depending on the int. As a ProgressiveMediaExtractor.Factory, it builds an
 * extractor through MediaParserExtractorAdapter and ignores the int.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;

public final class QaPort_2
    implements Consumer, ProgressiveMediaExtractor.Factory {
  public final int q_fx_27;

  public QaPort_2(int i) {
    this.q_fx_27 = i;
  }

  @Override
  public final void accept(Object obj) {
    switch (q_fx_27) {
      case 0:
        // Case 0 requires a SampleQueue.SharedSampleMetadata; any other selector passes the object
        // on without a cast.
        SampleQueue.q_fx_10((SampleQueue.SharedSampleMetadata) obj);
        return;
      default:
        SpannedData.q_fx_10(obj);
        return;
    }
  }

  @Override
  public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
    return MediaParserExtractorAdapter.q_fx_10(playerId);
  }
}
