package androidx.media3.exoplayer.offline;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

/** External synthetic lambda for interface {@link TextOutput}. */
public final /* synthetic */ class QaTrack implements TextOutput {
  @Override
  public final void onCues(CueGroup cueGroup) {
    // Keeps no state, so a single instance can be shared.
    DownloadHelper.q_fx_14(cueGroup);
  }
}
