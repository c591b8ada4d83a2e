/*
 * Player control surface with three groups of operations. It edits the media item list by index
 * range, reads positions, durations, the timeline, ad and window indices and playback state, and
 * toggles play-when-ready or stops. Item lists use the raw List type, so element types are not
 * checked at compile time.
 */
package com.oplus.tbl.exoplayer2;

import java.util.List;

public interface PlaybackControl {
    void addMediaItems(int index, List items);

    void addMediaItems(List items);

    long getBufferedPosition();

    long getContentPosition();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    int getCurrentPeriodIndex();

    long getCurrentPosition();

    PlaybackTimeline getCurrentTimeline();

    int getCurrentWindowIndex();

    long getDuration();

    boolean getPlayWhenReady();

    int getPlaybackState();

    int getPlaybackSuppressionReason();

    int getRepeatMode();

    boolean getShuffleModeEnabled();

    long getTotalBufferedDuration();

    boolean isPlayingAd();

    void moveMediaItems(int fromIndex, int toIndex, int newIndex);

    void removeMediaItems(int fromIndex, int toIndex);

    void setMediaItems(List items, int startIndex, long startPosition);

    void setMediaItems(List items, boolean resetPosition);

    void setPlayWhenReady(boolean playWhenReady);

    void stop(boolean reset);
}
