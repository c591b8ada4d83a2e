package com.garvovex.quick.edit.music.manager

import kotlin.jvm.internal.Ref

class LibrarySnapshotCallback(
    val holder: Ref.ObjectRef<*>,
    val kind: Int
) : ComposeFunctionTypes.ObjectFunction {
    // kind 0 forwards to the media library, any other value to the video library
    override fun invoke(result: Any?) = when (kind) {
        // The result must be a List for kind 0 and an ArrayList otherwise, or the cast throws.
        0 -> MediaLibrarySource.assignSnapshot(holder, result as List<*>)
        else -> VideoLibrarySource.onSnapshot(holder, result as ArrayList<*>)
    }
}
