/*
 * Error callback that deletes the file before forwarding the message, so the file is gone even if
 * a missing callback throws.
 */
package com.garvovex.quick.edit.music.utils

import java.io.File

class DeleteFileOnError(
    private val file: File,
    private val onError: ((String) -> Unit)?,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        file.delete()
        // Only variants 0, 1, 2 and 4 allow a missing callback
        when (variant) {
            0, 1, 2, 4 -> onError?.invoke(message)
            else -> onError!!.invoke(message)
        }
    }
}
