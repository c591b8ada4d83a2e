/*
 * Wraps an optional spectrum monitor and an optional gain monitor for one player, each created
 * only when its feature flag in MonitorConfig is on at construction time. A caller binds a media
 * URL with applyUrl and later calls release, which stops any running monitor and returns the gain
 * monitor's stop result. The urlApplied flag makes a session one bind followed by one release, and
 * the synchronized methods serialize these steps on this object.
 */
package monitor;

import android.content.Context;

import com.blankj.utilcode.util.Qa13_2;
import com.oplus.tbl.exoplayer2.SimpleExoPlayer;
import com.oplus.tblplayer.misc.MediaUrl;

import config.MonitorConfig;

public final class PlaybackMonitor {
    /**
     * Stays null when its feature flag was off at construction, so every use checks for null.
     */
    public GainMonitor gain = null;
    public SpectrumMonitor spectrum = null;

    /**
     * True only between a successful applyUrl and the next release; it stops repeat binds and
     * makes release a no-op otherwise.
     */
    public boolean urlApplied = false;

    public PlaybackMonitor(SimpleExoPlayer player, Context context) {
        if (MonitorConfig.getInstance().features.spectrumEnabled) {
            this.spectrum = new SpectrumMonitor(player, context);
        }

        if (MonitorConfig.getInstance().features.gainEnabled) {
            this.gain = new GainMonitor(player, context);
        }
    }

    public final synchronized SpectrumMonitor getSpectrum() {
        return spectrum;
    }

    public final synchronized void applyUrl(MediaUrl url) {
        if (urlApplied || url == null) return;
        // With no monitors, urlApplied stays false, so a later release returns null at once.
        if (spectrum == null && gain == null) return;

        if (spectrum != null) {
            spectrum.bind(url);
        }

        if (gain != null) {
            gain.bind(url);
        }
        urlApplied = true;
    }

    public final synchronized GainMonitor getGain() {
        return gain;
    }

    /**
     * Holds this object's lock, then each monitor's own lock in turn: spectrum first, then gain.
     */
    public final synchronized Qa13_2 release() {
        if (!urlApplied) {
            return null;
        }

        if (spectrum != null) {
            // If the spectrum monitor is not running, its session fields are left as they are.
            synchronized (spectrum) {
                // Stop a running spectrum monitor and clear its session state
                if (spectrum.isRunning()) {
                    spectrum.stop();
                    spectrum.mediaUrl = null;
                    spectrum.prepared = false;
                    spectrum.lastResult = null;
                    spectrum.startTimeMs = 0L;
                    spectrum.elapsedMs = 0L;
                    spectrum.paused = false;
                    spectrum.lastSampleTimeMs = 0L;
                    spectrum.completed = false;
                    spectrum.sampleBuffer.clear();
                }
            }
        }

        // Stays null if gain is absent or not running, so a null return can also mean a session
        // was released.
        Qa13_2 ret = null;
        if (gain != null) {
            synchronized (gain) {
                if (gain.isRunning()) {
                    ret = gain.stop();
                    gain.reset();
                }
            }
        }

        // Cleared even if neither monitor was running, so the next applyUrl can bind a new URL.
        urlApplied = false;
        return ret;
    }
}
