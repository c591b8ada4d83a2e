/*
 * Chooses how a converted file is saved: ogg output runs the save task on the IO dispatcher, and
 * anything else calls onFallback on the calling thread.
 */
package com.garvovex.quick.edit.music.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SaveConvertedOutput(
    private val spec: AudioOutputSpec,
    private val onFallback: () -> Unit,
    private val outputFile: File,
    private val audioPath: String,
    private val coverPath: String?,
    private val onComplete: (Boolean, String?) -> Unit
) : () -> Any {
    override fun invoke(): Any {
        // This is an exact, case-sensitive match; the launched Job is returned, otherwise Unit.
        return if (spec.extension == "ogg") {
            CoroutineScope(Dispatchers.IO).launch {
                saveConvertedOutputTask(outputFile, audioPath, coverPath, onFallback, onComplete)
            }
        } else {
            onFallback()
            Unit
        }
    }
}
