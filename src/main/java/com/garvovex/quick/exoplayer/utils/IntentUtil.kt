/*
 * Carries media items in an Intent as two parallel string arrays, where index i of each belongs to
 * item i. createMediaItemsFromIntent rebuilds the items through ExoUtil.getMediaItem.
 */
package com.garvovex.quick.exoplayer.utils

import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi

/** Carries a list of media items (address and title) in an Intent. */
@UnstableApi
object IntentUtil {

    private const val URI_LIST_EXTRA = "uri_list"
    private const val TITLE_LIST_EXTRA = "title_list"

    fun addToIntent(mediaItems: List<MediaItem>, intent: Intent) {
        // An item without localConfiguration stores a null entry, which keeps the two arrays
        // aligned.
        intent.putExtra(URI_LIST_EXTRA, mediaItems.map { it.localConfiguration?.uri?.toString() }.toTypedArray())
        intent.putExtra(TITLE_LIST_EXTRA, mediaItems.map { it.mediaMetadata.title?.toString() }.toTypedArray())
    }

    fun createMediaItemsFromIntent(intent: Intent): List<MediaItem> {
        // Without the uri array the result is empty; a missing or shorter title array leaves those
        // titles null.
        val uris = intent.getStringArrayExtra(URI_LIST_EXTRA) ?: return emptyList()
        val titles = intent.getStringArrayExtra(TITLE_LIST_EXTRA)
        return uris.mapIndexed { i, uri -> ExoUtil.getMediaItem(uri, titles?.getOrNull(i)) }
    }
}
