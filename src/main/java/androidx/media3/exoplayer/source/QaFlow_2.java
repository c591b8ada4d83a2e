/*
 * Guava Function whose behaviour is fixed by an int chosen at construction. It maps a MediaPeriod,
 * an Extractor or a TrackGroup through a static helper, turns a TrackGroup into a Bundle, or
 * rebuilds a TrackGroup from a Bundle.
 */
package androidx.media3.exoplayer.source;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;
import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

public final class QaFlow_2
    implements Function {
  public final int q_fx_27;

  public QaFlow_2(int i) {
    this.q_fx_27 = i;
  }

  @Override
  public final Object apply(Object obj) {
    switch (q_fx_27) {
      case 0:
        return MergingMediaPeriod.q_fx_10((MediaPeriod) obj);
      case 1:
        return BundledExtractorsAdapter.q_fx_10((Extractor) obj);
      case 2:
        return TrackGroupArray.q_fx_10((TrackGroup) obj);
      // Cases 3 and default go in opposite directions: 3 serializes with toBundle, and any value
      // outside 0 to 3 deserializes with fromBundle.
      case 3:
        return ((TrackGroup) obj).toBundle();
      default:
        return TrackGroup.fromBundle((Bundle) obj);
    }
  }
}
