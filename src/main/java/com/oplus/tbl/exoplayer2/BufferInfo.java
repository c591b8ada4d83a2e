/*
 * Immutable set of buffering thresholds in microseconds, with three flags and a source id,
 * compared and hashed by value. The two copy methods return the same instance when the requested
 * value already matches. Callers can then spot "no change" with a reference check, and no object
 * is allocated. Otherwise they build a new instance that differs only in that one field.
 */
package com.oplus.tbl.exoplayer2;

public final class BufferInfo {
    public final long bufferForPlaybackUs;
    public final long bufferForRebufferUs;
    public final boolean isLive;
    public final long maxBufferUs;
    public final long minBufferUs;
    public final boolean prioritizeTimeOverSizeThresholds;
    public final Sources.SourceId id;
    public final boolean retainBackBuffer;

    public BufferInfo(Sources.SourceId id, long minBufferUs, long maxBufferUs, long bufferForPlaybackUs, long bufferForRebufferUs, boolean prioritizeTimeOverSizeThresholds, boolean retainBackBuffer, boolean isLive) {
        this.id = id;
        this.minBufferUs = minBufferUs;
        this.maxBufferUs = maxBufferUs;
        this.bufferForPlaybackUs = bufferForPlaybackUs;
        this.bufferForRebufferUs = bufferForRebufferUs;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.retainBackBuffer = retainBackBuffer;
        this.isLive = isLive;
    }

    /**
     * Example: if minBufferUs is 2500000, copyWithMinBufferUs(2500000) returns this, while 3000000
     * yields a new object with every other field carried over.
     */
    public final BufferInfo copyWithMinBufferUs(long value) {
        return value == this.minBufferUs ? this : new BufferInfo(this.id, value, this.maxBufferUs, this.bufferForPlaybackUs, this.bufferForRebufferUs, this.prioritizeTimeOverSizeThresholds, this.retainBackBuffer, this.isLive);
    }

    public final BufferInfo copyWithMaxBufferUs(long value) {
        return value == this.maxBufferUs ? this : new BufferInfo(this.id, this.minBufferUs, value, this.bufferForPlaybackUs, this.bufferForRebufferUs, this.prioritizeTimeOverSizeThresholds, this.retainBackBuffer, this.isLive);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null) {
            return false;
        }

        // Exact class match; because the class is final this accepts the same objects an
        // instanceof test would.
        if(BufferInfo.class != o.getClass()) {
            return false;
        }

        BufferInfo other = (BufferInfo)o;
        if(this.minBufferUs != other.minBufferUs) {
            return false;
        }

        if(this.maxBufferUs != other.maxBufferUs) {
            return false;
        }

        if(this.bufferForPlaybackUs != other.bufferForPlaybackUs) {
            return false;
        }

        if(this.bufferForRebufferUs != other.bufferForRebufferUs) {
            return false;
        }

        if(this.prioritizeTimeOverSizeThresholds != other.prioritizeTimeOverSizeThresholds) {
            return false;
        }

        if(this.retainBackBuffer != other.retainBackBuffer) {
            return false;
        }

        if(this.isLive != other.isLive) {
            return false;
        }

        if(!CommonUtils.Equality.areEqual(this.id, other.id)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold seeded at 17 (17 * 31 = 527). Each long is cast to int,
        // which keeps only its low 32 bits, so thresholds that differ only above bit 31 hash
        // alike. This stays consistent with equals, which compares the full values.
        return (((((((this.id.hashCode() + 527) * 31 + ((int)this.minBufferUs)) * 31 + ((int)this.maxBufferUs)) * 31 + ((int)this.bufferForPlaybackUs)) * 31 + ((int)this.bufferForRebufferUs)) * 31 + (this.prioritizeTimeOverSizeThresholds ? 1 : 0)) * 31 + (this.retainBackBuffer ? 1 : 0)) * 31 + (this.isLive ? 1 : 0);
    }
}
