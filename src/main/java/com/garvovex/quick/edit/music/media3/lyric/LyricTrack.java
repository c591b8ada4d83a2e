/*
 * Base type for comparable lyric tracks that each report a title.
 */
package com.garvovex.quick.edit.music.media3.lyric;

public abstract class LyricTrack implements Comparable {

   public abstract String getTitle();
}
