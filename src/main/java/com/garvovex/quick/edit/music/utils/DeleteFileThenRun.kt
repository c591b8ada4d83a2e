package com.garvovex.quick.edit.music.utils

import java.io.File

class DeleteFileThenRun(
    private val file: File,
    private val onDone: () -> Unit,
    val variant: Int
) : (String) -> Unit {
    // Every variant deletes the file and then runs the callback
    override fun invoke(message: String) {
        file.delete()
        // The message is dropped, so onDone gets no detail about the failure.
        onDone()
    }
}
