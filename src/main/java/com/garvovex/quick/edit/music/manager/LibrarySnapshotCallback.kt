package com.garvovex.quick.edit.music.manager

import kotlin.jvm.internal.Ref

class LibrarySnapshotCallback(
    val holder: Ref.ObjectRef<*>,
    val kind: Int
) : ComposeFunctionTypes.ObjectFunction {
    // kind 0 keeps a copy of the media library's list, any other value of the video library's
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        (holder as Ref.ObjectRef<Any?>).element = when (kind) {
            // The result must be a List for kind 0 and an ArrayList otherwise, or the cast throws.
            0 -> (result as List<*>).toList()
            else -> (result as ArrayList<*>).toList()
        }
        return Unit
    }
}
