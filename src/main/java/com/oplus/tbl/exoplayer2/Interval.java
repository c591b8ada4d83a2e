/*
 * Mutable four-field time record; IntervalTracker updates one in place and uses Long.MAX_VALUE in
 * every field to mean unset.
 */
package com.oplus.tbl.exoplayer2;

public final class Interval {
    public long startTime;
    public long endTime;
    public long duration;
    public long timestamp;

    public Interval(long startTime, long endTime, long duration, long timestamp) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.timestamp = timestamp;
    }
}
