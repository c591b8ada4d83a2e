/*
 * Reports which kind of renderer an ExoPlayer uses for its first enabled video track, and gives
 * subclasses a base that is both a player callback and a track listener, with the data-source
 * callbacks fixed as empty.
 */
package stats;

import transfer.SourceSpec;
import transfer.TrackListener;

import LandeVik.NativeTrack;

import com.oplus.tbl.exoplayer2.Renderer;
import com.oplus.tbl.exoplayer2.SimpleExoPlayer;
import com.oplus.tbl.exoplayer2.upstream.DataSource;

public abstract class BasePlayerListener implements player.PlayerCallback, TrackListener {

    /** 自动检测渲染器类型：0 为 NativeTrack，1 为 FFmpeg 渲染器，其余为 2 */
    public static int detectRendererType(SimpleExoPlayer player) {
        // A null player gets the same default code 2 as a player with no match.
        if (player == null) return 2;
        int count = player.getRendererCount();
        // The renderers array is read by reflection from the player's "renderers" field; if that
        // read yields null, the loop is skipped and 2 is returned.
        Renderer[] renderers =
                (Renderer[]) ReflectUtil.FieldReader.readField(player, Renderer[].class, "renderers");
        if (count > 0 && renderers != null) {
            for (int i = 0; i < count; i++) {
                Renderer renderer = renderers[i];
                // Only renderers at state 1 or above count, and the first such renderer of track
                // type 2 decides the result; renderers after it are never inspected.
                if (renderer.getState() >= 1) { //  RENDERER_STATE_ENABLED
                    int rendererType = renderer.getTrackType();
                    // 检查视频渲染器类型
                    if (rendererType == 2) {
                        if (renderer instanceof NativeTrack) {
                            return 0;
                        }
                        if (renderer instanceof com.oplus.tblplayer.ffmpeg.QaTrack) {
                            return 1; // FFMpeg
                        }
                        return 2;
                    }
                }
            }
        }
        return 2;
    }

    /**
     * These three source callbacks are final and empty, so subclasses cannot react to source
     * events through this base.
     */
    @Override
    public final void onSourceOpened(DataSource dataSource, SourceSpec dataSpec, boolean isNetwork) {}

    @Override
    public final void onSourceRead(DataSource dataSource, SourceSpec dataSpec, boolean isNetwork) {}

    @Override
    public final void onSourceClosed(DataSource dataSource, SourceSpec dataSpec, boolean isNetwork) {}
}
