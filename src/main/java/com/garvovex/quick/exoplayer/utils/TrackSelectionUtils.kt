/*
 * Inspects the current track mapping of a DefaultTrackSelector to decide whether any renderer
 * offers video, audio or text tracks, and to find the first renderer of a requested type. The
 * selector-based willHaveContent reads currentMappedTrackInfo and delegates to the MappedTrackInfo
 * overload. That overload asks showTabForRenderer about each renderer index in order. The helper
 * rejects renderers without track groups before checking the type against the supported set. The
 * public isSupportedTrackType walks renderers the same way but matches one exact type.
 */
package com.garvovex.quick.exoplayer.utils

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

@UnstableApi
object TrackSelectionUtils {
    /**
     * Only video, audio and text return true; every other constant, including unknown values,
     * falls to false.
     */
    private fun isSupportedTrackType(trackType: Int): Boolean {
        return when (trackType) {
            C.TRACK_TYPE_VIDEO,
            C.TRACK_TYPE_AUDIO,
            C.TRACK_TYPE_TEXT -> true
            C.TRACK_TYPE_DEFAULT,
            C.TRACK_TYPE_NONE,
            C.TRACK_TYPE_METADATA,
            C.TRACK_TYPE_IMAGE,
            C.TRACK_TYPE_CAMERA_MOTION -> false
            else -> false
        }
    }

    private fun showTabForRenderer(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererIndex: Int
    ): Boolean {
        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
        // A renderer with no track groups is skipped even if its type is supported.
        if (trackGroups.length == 0) {
            return false
        }
        val trackType = mappedTrackInfo.getRendererType(rendererIndex)
        return isSupportedTrackType(trackType)
    }

    fun willHaveContent(trackSelector: DefaultTrackSelector): Boolean {
        // This is null until tracks have been mapped, in which case the result is false.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        return mappedTrackInfo != null && willHaveContent(mappedTrackInfo)
    }

    /**
     * Returns (true, renderer index) for the first renderer of localType, else (false, -2).
     * Renderers with no track groups are skipped.
     */
    fun isSupportedTrackType(
        trackSelector: DefaultTrackSelector?,
        localType: Int
    ): Pair<Boolean, Int> {
        // A null selector or unmapped tracks skip the loop and fall through to the failure pair.
        trackSelector?.currentMappedTrackInfo?.let {
            val count = it.rendererCount
            for (index in 0 until count) {
                val trackGroups = it.getTrackGroups(index)
                if (trackGroups.length == 0) {
                    continue
                }
                if (it.getRendererType(index) == localType) {
                    return Pair(true, index)
                }
            }
        }

        // This is returned when no renderer with track groups has exactly localType.
        return Pair(false, -2)
    }

    fun willHaveContent(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): Boolean {
        val count = mappedTrackInfo.rendererCount
        var show = false
        for (i in 0 until count) {
            if (showTabForRenderer(mappedTrackInfo, i)) {
                show = true
                // The first qualifying renderer is enough.
                break
            }
        }
        return show
    }
}
