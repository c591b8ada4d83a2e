/*
 * Declares suspend-style lookups of lyrics for a media item, one direct and one from a cache.
 */
package com.garvovex.quick.edit.music.media3.lyric;

import androidx.media3.common.MediaItem;

import kotlin.coroutines.Continuation;

public interface LyricFetcher {
   Object fetchLyrics(MediaItem mediaItem, Continuation continuation);

   Object fetchLyricsFromCache(MediaItem mediaItem, Continuation continuation);
}
