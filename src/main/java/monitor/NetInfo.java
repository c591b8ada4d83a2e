/*
 * Holds one immutable snapshot of network and cache state: connection type, download speed,
 * whether pre-caching is supported, cache size limits, byte counters and total buffered time. The
 * constructor fixes every field, and toString prints them all in one line for logging.
 */
package monitor;

public final class NetInfo {
    public final String netType;
    public final long downloadSpeed;
    public final boolean supportPreCache;
    public final long maxCacheFileSize;
    public final long maxCacheDirSize;
    public final long alreadyPreCachedBytes;
    public final long totalCachedBytes;
    public final long totalBytesTransferred;
    public final long totalBufferedDurationMs;

    /**
     * Values are kept exactly as passed; a null netType is accepted and later printed inside the
     * quotes as the text null.
     */
    public NetInfo(String netType, long downloadSpeed, boolean supportPreCache, long maxCacheFileSize, long maxCacheDirSize, long alreadyPreCachedBytes, long totalCachedBytes, long totalBytesTransferred, long totalBufferedDurationMs) {
        this.netType = netType;
        this.downloadSpeed = downloadSpeed;
        this.supportPreCache = supportPreCache;
        this.maxCacheFileSize = maxCacheFileSize;
        this.maxCacheDirSize = maxCacheDirSize;
        this.alreadyPreCachedBytes = alreadyPreCachedBytes;
        this.totalCachedBytes = totalCachedBytes;
        this.totalBytesTransferred = totalBytesTransferred;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public String toString() {
        // The wifiRssi and lteSignal entries are constant zeros with no fields behind them, so
        // they never change between instances.
        return "NetInfo{" +
                "netType='" + netType + '\'' +
                ", downloadSpeed=" + downloadSpeed +
                ", wifiRssi=" + 0 +
                ", lteSignal=" + 0 +
                ", supportPreCache=" + supportPreCache +
                ", maxCacheFileSize=" + maxCacheFileSize +
                ", maxCacheDirSize=" + maxCacheDirSize +
                ", alreadyPreCachedBytes=" + alreadyPreCachedBytes +
                ", totalCachedBytes=" + totalCachedBytes +
                ", totalBytesTransferred=" + totalBytesTransferred +
                ", totalBufferedDurationMs=" + totalBufferedDurationMs +
                '}';
    }
}
