/*
 * Holds an immutable pair of start and end times in milliseconds.
 */
package LandeVik;

 public final class TimeRange {

     public final long startMs;
     public final long endMs;

     public TimeRange(long startMs, long endMs) {
         this.startMs = startMs;
         this.endMs = endMs;
    }

}
