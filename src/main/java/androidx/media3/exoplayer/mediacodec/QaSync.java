/*
 * Answers every decoder query by passing the MIME type and the secure and tunneling flags straight
 * to MediaCodecUtil.getDecoderInfos, letting its DecoderQueryException propagate.
 */
package androidx.media3.exoplayer.mediacodec;

import java.util.List;

/** External synthetic lambda for interface {@link MediaCodecSelector}. */
public final /* synthetic */ class QaSync implements MediaCodecSelector {
  @Override
  public final List getDecoderInfos(
      String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
      throws MediaCodecUtil.DecoderQueryException {
    return MediaCodecUtil.getDecoderInfos(
        mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
  }
}
