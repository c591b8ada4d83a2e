/*
 * Converts one value into another through Guava's Function, with the int given at construction
 * choosing the conversion for the instance's whole life. Many tags pair up as the two directions
 * of one Bundle round trip, such as 3 turning a StreamKey into a Bundle and 5 rebuilding it. The
 * input must have the type the chosen branch casts to, or apply throws ClassCastException.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.common.base.Function;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

public final class QaCore_2 implements Function {
    public final int q_fx_27;

    public QaCore_2(int i) {
        super();
        this.q_fx_27 = i;
    }

    @Override  // com.google.common.base.Function
    public final Object apply(Object input) {
        switch(this.q_fx_27) {
            case 0: {
                return ((Label)input).toBundle();
            }
            case 1: {
                return Label.fromBundle(((Bundle)input));
            }
            case 2: {
                return Format.q_fx_10(((Label)input));
            }
            case 3: {
                return ((StreamKey)input).toBundle();
            }
            case 4: {
                return ((MediaItem.SubtitleConfiguration)input).toBundle();
            }
            case 5: {
                return StreamKey.fromBundle(((Bundle)input));
            }
            case 6: {
                return MediaItem.SubtitleConfiguration.fromBundle(((Bundle)input));
            }
            case 7: {
                return Timeline.Window.fromBundle(((Bundle)input));
            }
            case 8: {
                return Timeline.Period.fromBundle(((Bundle)input));
            }
            case 9: {
                return Format.fromBundle(((Bundle)input));
            }
            case 10: {
                return ((TrackSelectionOverride)input).toBundle();
            }
            case 11: {
                return TrackSelectionOverride.fromBundle(((Bundle)input));
            }
            case 12: {
                return ((Tracks.Group)input).toBundle();
            }
            case 13: {
                return Tracks.Group.fromBundle(((Bundle)input));
            }
            case 14: {
                // Tags 14 and 18 write a Cue two ways, binder-based or serializable, while 15 and
                // 17 both read one back through Cue.fromBundle.
                return ((Cue)input).toBinderBasedBundle();
            }
            case 15: {
                return Cue.fromBundle(((Bundle)input));
            }
            case 16: {
                return Mp4Extractor.q_fx_12(((Track)input));
            }
            case 17: {
                return Cue.fromBundle(((Bundle)input));
            }
            case 18: {
                return ((Cue)input).toSerializableBundle();
            }
            case 19: {
                return CuesWithTimingSubtitle.q_fx_10(((CuesWithTiming)input));
            }
            case 20: {
                // Tags 20 and 21 test whether a list of classes holds String or Throwable; tag 22
                // builds such a list from a constructor's parameter types, so applying 22 then 20
                // tells whether a constructor takes a String.
                return ((List)input).contains(String.class);
            }
            case 21: {
                return ((List)input).contains(Throwable.class);
            }
            case 22: {
                return Arrays.asList(((Constructor)input).getParameterTypes());
            }
            default: {
                // Tags above 22, and negative ones, return the input unchanged.
                return input;
            }
        }
    }
}
