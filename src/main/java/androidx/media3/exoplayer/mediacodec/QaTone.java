/*
 * Static one-line wrappers around platform calls. Most read a single key from a MediaFormat
 * through the getter overloads that take a default, so a missing key yields a fallback value
 * instead of an exception. The rest create a SurfaceControl transaction or set a value on a View,
 * canvas or RenderNode. The methods share no state and may be called in any order.
 */
package androidx.media3.exoplayer.mediacodec;

import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.SurfaceControl;
import android.view.View;

public abstract class QaTone {

  public static float q_fx_10(MediaFormat format) {
    // A missing pixel aspect ratio reads as 1, the ratio of square pixels.
    return format.getFloat("pixel-width-height-ratio-float", /* defaultValue= */ 1);
  }

  /**
   * Reads whatever integer key the caller names; an absent key gives 0, so the result cannot tell
   * a missing key from a stored 0.
   */
  public static int q_fx_13(MediaFormat format, String name) {
    return format.getInteger(name, /* defaultValue= */ 0);
  }

  public static int q_fx_36(MediaFormat format) {
    return format.getInteger("exo-pcm-encoding", /* defaultValue= */ -1);
  }

  public static long q_fx_14(MediaFormat format) {
    return format.getLong("subsample-offset-us-long", /* defaultValue= */ Long.MAX_VALUE);
  }

  public static int q_fx_12(MediaFormat format) {
    return format.getInteger("caption-service-number", /* defaultValue= */ -1);
  }

  public static SurfaceControl.Transaction q_fx_15() {
    return new SurfaceControl.Transaction();
  }

  public static void q_fx_16(float alpha, View view) {
    view.setTransitionAlpha(alpha);
  }

  public static void q_fx_17(RecordingCanvas canvas, Path path) {
    canvas.clipPath(path);
  }

  public static void q_fx_18(RenderNode node) {
    node.setOutline(null);
  }

  public static float q_fx_25(MediaFormat format) {
    return format.getFloat("frame-rate", /* defaultValue= */ -1);
  }

  public static int q_fx_26(MediaFormat format) {
    return format.getInteger("bitrate", /* defaultValue= */ -1);
  }

  /**
   * Unlike the size, rate, channel and bitrate getters, which return -1 for an absent key, encoder
   * padding, encoder delay and rotation fall back to 0.
   */
  public static int q_fx_29(MediaFormat format) {
    return format.getInteger("encoder-padding", /* defaultValue= */ 0);
  }

  public static int q_fx_30(MediaFormat format) {
    return format.getInteger("channel-count", /* defaultValue= */ -1);
  }

  public static int q_fx_32(MediaFormat format) {
    return format.getInteger("width", /* defaultValue= */ -1);
  }

  public static int q_fx_34(MediaFormat format) {
    return format.getInteger("height", /* defaultValue= */ -1);
  }

  public static int q_fx_35(MediaFormat format) {
    return format.getInteger("max-input-size", /* defaultValue= */ -1);
  }

  public static int q_fx_37(MediaFormat format) {
    return format.getInteger("rotation-degrees", /* defaultValue= */ 0);
  }

  public static int q_fx_38(MediaFormat format) {
    return format.getInteger("sample-rate", /* defaultValue= */ -1);
  }

  public static int q_fx_39(MediaFormat format) {
    return format.getInteger("encoder-delay", /* defaultValue= */ 0);
  }

}
