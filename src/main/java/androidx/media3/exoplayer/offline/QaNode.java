package androidx.media3.exoplayer.offline;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.metadata.MetadataOutput;

/** External synthetic lambda for interface {@link MetadataOutput}. */
public final /* synthetic */ class QaNode implements MetadataOutput {
  @Override
  public final void onMetadata(Metadata metadata) {
    // Keeps no state, so a single instance can serve every metadata output.
    DownloadHelper.q_fx_16(metadata);
  }
}
