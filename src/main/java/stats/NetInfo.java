/*
 * Holds a fixed snapshot of network, cache, buffering and rebuffering figures and turns it into
 * readable text. Each value is set once in the constructor and exposed as a public final field, so
 * an instance cannot change after it is built.
 */
package stats;

public final class NetInfo {
    /**
     * Stored as given; a null here is appended to the builder as the text "null".
     */
    public final String netType;
    public final long downloadSpeed;
    public final boolean supportPreCache;
    public final long maxCacheFileSize;
    public final long maxCacheDirSize;
    public final long alreadyPreCachedBytes;
    public final long totalCachedBytes;
    public final long totalBufferedDurationMs;
    public final long totalBytesTransferred;
    public final long reBufferCount;
    public final long reBufferTimeMs;

    /**
     * Arguments are taken in the same order as the fields and are not checked, so negative or zero
     * counts and sizes are kept as passed.
     */
    public NetInfo(
            String netType,
            long downloadSpeed,
            boolean supportPreCache,
            long maxCacheFileSize,
            long maxCacheDirSize,
            long alreadyPreCachedBytes,
            long totalCachedBytes,
            long totalBufferedDurationMs,
            long totalBytesTransferred,
            long reBufferCount,
            long reBufferTimeMs) {
        this.netType = netType;
        this.downloadSpeed = downloadSpeed;
        this.supportPreCache = supportPreCache;
        this.maxCacheFileSize = maxCacheFileSize;
        this.maxCacheDirSize = maxCacheDirSize;
        this.alreadyPreCachedBytes = alreadyPreCachedBytes;
        this.totalCachedBytes = totalCachedBytes;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
        this.totalBytesTransferred = totalBytesTransferred;
        this.reBufferCount = reBufferCount;
        this.reBufferTimeMs = reBufferTimeMs;
    }

    @Override
    public final String toString() {
        // The builder holds everything up to "reBufferTimeMs=". It is handed to q_fx_25 together
        // with the last value and the closing brace, and the String that call returns is the
        // result. The wifiRssi and lteSignal entries are literal zeros rather than fields, so
        // every instance prints 0 for both.
        return androidx.collection.QaCore_2.q_fx_25(
                new StringBuilder("NetInfo{netType='")
                        .append(netType)
                        .append("', downloadSpeed=")
                        .append(downloadSpeed)
                        .append(", wifiRssi=0, lteSignal=0, supportPreCache=")
                        .append(supportPreCache)
                        .append(", maxCacheFileSize=")
                        .append(maxCacheFileSize)
                        .append(", maxCacheDirSize=")
                        .append(maxCacheDirSize)
                        .append(", alreadyPreCachedBytes=")
                        .append(alreadyPreCachedBytes)
                        .append(", totalCachedBytes=")
                        .append(totalCachedBytes)
                        .append(", totalBufferedDurationMs=")
                        .append(totalBufferedDurationMs)
                        .append(", totalBytesTransferred=")
                        .append(totalBytesTransferred)
                        .append(", reBufferCount=")
                        .append(reBufferCount)
                        .append(", reBufferTimeMs="),
                reBufferTimeMs,
                '}');
    }
}
