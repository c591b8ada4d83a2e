/*
 * Holds a run of recorded intervals and, given the current time, returns an IntervalReport whose
 * code names the first threshold crossed, or null. History, count and totalDuration are the
 * aggregate state that every reset clears. The current interval and the active flag survive a
 * partial reset. check also writes endTime and duration into current as a side effect.
 */
package com.oplus.tbl.exoplayer2;

import java.util.ArrayDeque;

public final class IntervalTracker {
    public boolean active;
    public long earliestTime;
    public int count;
    public int totalDuration;
    public final ArrayDeque<Interval> history = new ArrayDeque<>();
    public final Interval current = new Interval(Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE);

    public IntervalTracker() {
        this.reset(true);
    }

    // A full reset also clears the interval in progress.
    public final void reset(boolean full) {
        if(full) {
            this.active = false;
            this.current.startTime = Long.MAX_VALUE;
            this.current.endTime = Long.MAX_VALUE;
            this.current.duration = Long.MAX_VALUE;
            this.current.timestamp = Long.MAX_VALUE;
        }

        this.earliestTime = Long.MAX_VALUE;
        this.count = 0;
        this.totalDuration = 0;
        this.history.clear();
    }

    public final IntervalReport check(long now) {
        // reset sets earliestTime to Long.MAX_VALUE, and no long exceeds it, so check returns null
        // until earliestTime is lowered.
        if(now <= this.earliestTime) {
            return null;
        }

        // Longest interval recorded so far.
        Interval longest = null;
        if(!this.history.isEmpty()) {
            for(Interval interval : this.history) {
                // Strict < keeps the first of equal-duration intervals in deque order.
                if(interval != null && (longest == null || longest.duration < interval.duration)) {
                    longest = interval;
                }
            }
        }

        if(this.active) {
            this.current.endTime = now;
            long duration = this.current.duration = now - this.current.startTime;
            // Example: totalDuration 9500, current.startTime 1000 and now 1600 give a duration of
            // 600 and a sum of 10100, which exceeds 10000 and reports code 2.
            if(this.totalDuration + duration > 10000L) {
                return IntervalReport.create(2, this.history.isEmpty() ? this.current.timestamp : this.history.getFirst().timestamp, this.totalDuration + this.current.duration);
            }

            if(this.count + 1 > 10L) {
                return IntervalReport.create(1, this.history.isEmpty() ? this.current.timestamp : this.history.getFirst().timestamp, this.totalDuration + this.current.duration);
            }
        }
        else if(!this.history.isEmpty() && longest != null) {
            long longestDuration = longest.duration;
            // Checked from most to least severe, so a single interval over 1000 reports code 3
            // even when count is 20.
            if(longestDuration > 10000L) {
                return IntervalReport.create(4, longest.timestamp, longestDuration);
            }

            if(longestDuration > 1000L) {
                return IntervalReport.create(3, longest.timestamp, longestDuration);
            }

            if(this.totalDuration > 10000L) {
                return IntervalReport.create(2, this.history.getFirst().timestamp, this.totalDuration);
            }

            if(this.count > 10L) {
                return IntervalReport.create(1, this.history.getFirst().timestamp, this.totalDuration);
            }
        }

        return null;
    }
}
