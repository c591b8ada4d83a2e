/*
 * Collects playback, network and configuration values in public mutable fields and packs a copy of
 * them into one report object. Callers set the fields in any order and then call toReport. That
 * method splits the fields into media, network and configuration groups and wraps the three groups
 * together with the constant 7. The builder can be reused, and each call builds new objects from
 * the current field values.
 */
package stats;

import com.blankj.utilcode.util.Qa13_2;

/** 可变的播放数据，汇总后生成上报对象 */
public final class PlaybackStatsBuilder {

    /**
     * Text fields start as the literal string "NULL" rather than null, so an unset text value is
     * reported as that word.
     */
    public String mediaId = "NULL";
    public String mediaUrl = "NULL";
    /**
     * Numeric and boolean fields start at zero or false, so an unset value cannot be told apart
     * from a real zero.
     */
    public long startTimeMs = 0L;
    public int width = 0;
    public int height = 0;
    public float frameRate = 0.0f;
    public int bitrate = 0;
    public String codecName = "NULL";
    public int channelCount = 0;
    public int sampleRate = 0;
    public String audioCodec = "NULL";
    public int errorCode = 0;
    public boolean isLive = false;
    public String netType = "NULL";
    public long downloadSpeed = 0L;
    public boolean supportPreCache = false;
    public long maxCacheFileSize = 0L;
    public long maxCacheDirSize = 0L;
    public long alreadyPreCachedBytes = 0L;
    public long totalCachedBytes = 0L;
    public long totalBufferedDurationMs = 0L;
    public long totalBytesTransferred = 0L;
    public long reBufferCount = 0L;
    public long reBufferTimeMs = 0L;
    public int bufferMinMs = 0;
    public int bufferMaxMs = 0;
    public int startBufferMs = 0;
    public int rebufferMs = 0;
    public int maxBitrate = 0;
    public float playbackSpeed = 0.0f;
    public int retryCount = 0;
    public int timeoutMs = 0;
    public int prefetchCount = 0;
    public long cacheSizeLimit = 0L;
    public long lastUpdateMs = 0L;

    /**
     * No field is checked or reset here, so repeated calls report the same values until a field is
     * changed.
     */
    public final Qa13_2 toReport() {
        // The last argument, 1, is fixed and is not taken from any field.
        MediaInfo syncInfo =
                new MediaInfo(
                        mediaId,
                        mediaUrl,
                        startTimeMs,
                        width,
                        height,
                        frameRate,
                        bitrate,
                        codecName,
                        channelCount,
                        sampleRate,
                        audioCodec,
                        errorCode,
                        isLive,
                        1);
        // NetInfo copies these eleven values into final fields, so changing the builder afterward
        // does not alter the network part of a report that was already made.
        NetInfo netInfo =
                new NetInfo(
                        netType,
                        downloadSpeed,
                        supportPreCache,
                        maxCacheFileSize,
                        maxCacheDirSize,
                        alreadyPreCachedBytes,
                        totalCachedBytes,
                        totalBufferedDurationMs,
                        totalBytesTransferred,
                        reBufferCount,
                        reBufferTimeMs);
        ConfigInfo configInfo =
                new ConfigInfo(
                        bufferMinMs,
                        bufferMaxMs,
                        startBufferMs,
                        rebufferMs,
                        maxBitrate,
                        playbackSpeed,
                        retryCount,
                        timeoutMs,
                        prefetchCount,
                        cacheSizeLimit,
                        lastUpdateMs);
        return new Qa13_2(7, syncInfo, netInfo, configInfo);
    }
}
