/*
 * Asks the user for a file name before an audio file is saved, and hands back the accepted name
 * without its extension. requestSave or requestSaveByName cleans a proposed name and makes it
 * unique in the target folder. It then stores the result as the pending request and turns the
 * dialog on. SaveMusicDialog must be placed in the composition, and it renders only while both
 * states are set. On confirm, the entered name is checked for emptiness, illegal characters and an
 * existing file on disk or in the media store. Only a name that passes clears the state and
 * reaches onConfirm; otherwise a toast explains the problem and the dialog stays open.
 */
package com.garvovex.quick.edit.music.manager

import android.content.Context
import android.provider.MediaStore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.utils.FileNameUtils
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.widget.EditDialogView
import java.io.File

class SaveMusicManager {

    /**
     * The pending save holds the name proposed in the dialog, the lowercase extension without its
     * dot, the folder, and the callback that receives the accepted base name.
     */
    data class SaveRequest(
        val defaultName: String,
        val extension: String,
        val targetDirPath: String = TempPaths.MUSIC_PATH,
        val onConfirm: (String) -> Any?
    )

    /**
     * Both values are Compose state, so the writes in requestSaveByName recompose SaveMusicDialog,
     * and dismiss clears both.
     */
    private val saveRequestState: MutableState<SaveRequest?> = mutableStateOf(null)
    private val isDialogVisible: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    fun SaveMusicDialog(
        context: Context? = null,
        title: String? = null,
    ) {
        /**
         * An explicit context takes precedence over the composition's own.
         */
        val ctx = context ?: LocalContext.current

        val request = saveRequestState.value

        if (isDialogVisible.value && request != null) {
            // validateName returns null after showing its own toast. Dismissing before onConfirm
            // means that a new request made inside the callback is not wiped afterwards.
            val confirm = { inputName: String ->
                val valid = validateName(inputName, request)
                if (valid != null) {
                    dismiss()
                    request.onConfirm(valid)
                }
            }
            EditDialogView(
                title = title ?: ctx.getString(R.string.set_music_name),
                savePath = request.targetDirPath,
                oldText = request.defaultName,
                dismissListener = { dismiss() },
                // Saving without editing keeps the proposed (already free) name.
                directSaveClick = { confirm(request.defaultName) },
                confirmClick = confirm,
            )
        }
    }

    /**
     * For example, ("song", "mp3", false) gives "song.mp3", while an empty extension or hasExt =
     * true leaves the name unchanged.
     */
    private fun appendExtension(name: String, extension: String, hasExt: Boolean): String {
        return if (extension.isNotEmpty() && !hasExt) "$name.$extension" else name
    }

    fun dismiss() {
        isDialogVisible.value = false
        saveRequestState.value = null
    }

    /**
     * The name passed to the helper carries the extension when there is one, but the blank-result
     * fallback returns baseName without it. validateName accepts both forms.
     */
    private fun getNonConflictingName(targetDirPath: String, baseName: String, cleanExt: String): String {
        val fileName = if (cleanExt.isNotEmpty()) "$baseName.$cleanExt" else baseName
        val uniqueFileName = FileNameUtils.buildUniqueFileName(targetDirPath, fileName, false)
        return if (uniqueFileName.isBlank()) baseName else uniqueFileName
    }

    /**
     * The match ignores case, so "Live.MP3" matches "mp3". An empty extension never matches.
     */
    private fun hasExpectedExtension(name: String, extension: String): Boolean {
        return extension.isNotEmpty() && name.endsWith(".$extension", ignoreCase = true)
    }

    /**
     * Rejects the names "." and "..", and any name that contains a slash, a backslash or a control
     * character.
     */
    private fun isInvalidFileName(name: String): Boolean {
        if (name == "." || name == "..") return true
        return name.any { it == '/' || it == '\\' || it.isISOControl() }
    }

    /**
     * For example, "live.wav" with targetExtension "" gives base "live" and extension "wav". With
     * the default "mp3" it gives "live" and "mp3". A null or empty name becomes "Audio_<current
     * millis>".
     */
    fun requestSave(
        defaultName: String?,
        targetExtension: String = "mp3",
        targetDirPath: String = TempPaths.MUSIC_PATH,
        onConfirm: (String) -> Any?
    ) {
        val baseName = if (defaultName.isNullOrEmpty()) {
            "Audio_${System.currentTimeMillis()}"
        } else {
            FileUtils.getFileNameNoExtension(defaultName)
        }

        // Use provided extension if not empty, otherwise fallback to original file extension, then "mp3"
        val cleanExt = if (targetExtension.isNotEmpty()) {
            targetExtension
        } else {
            if (defaultName.isNullOrEmpty()) "mp3" else FileUtils.getFileExtension(defaultName).ifEmpty { "mp3" }
        }

        requestSaveByName(baseName, cleanExt, targetDirPath, onConfirm)
    }

    /**
     * A value such as " .MP3" becomes "mp3" before the uniqueness check and before it is stored in
     * the request.
     */
    fun requestSaveByName(
        defaultName: String,
        extension: String = "mp3",
        targetDirPath: String = TempPaths.MUSIC_PATH,
        onConfirm: (String) -> Any?
    ) {
        // Remove leading dot from extension if present
        val cleanExt = extension.trim().removePrefix(".").lowercase()

        // Sanitize original name
        val sanitizedName = sanitizeName(defaultName)

        // Check for conflicts and get unique name
        val uniqueName = getNonConflictingName(targetDirPath, sanitizedName, cleanExt)

        saveRequestState.value = SaveRequest(
            defaultName = uniqueName,
            extension = cleanExt,
            targetDirPath = targetDirPath,
            onConfirm = onConfirm
        )
        isDialogVisible.value = true
    }

    /**
     * Slashes, backslashes and U+0000–U+001F become underscores, and the result is cut to 120
     * characters. A name that ends up blank is replaced by a timestamp name.
     */
    private fun sanitizeName(name: String): String {
        // Remove invalid characters for file systems and trim
        val cleaned = name.trim().replace(Regex("[/\\\\\\u0000-\\u001F]"), "_")
        // Limit length to avoid overly long names
        val trimmed = cleaned.take(120)
        return if (trimmed.isBlank()) "Audio_${System.currentTimeMillis()}" else trimmed
    }

    /**
     * Accepts input with or without the expected extension. "track.mp3" and "track" (with
     * extension "mp3") are both checked as "track.mp3", and both return "track".
     */
    private fun validateName(inputName: String, request: SaveRequest): String? {
        val baseName = inputName.trim()
        if (baseName.isEmpty()) {
            ToastUtils.show(R.string.save_name_cannot_be_empty_please_re_enter)
            return null
        }
        if (isInvalidFileName(baseName)) {
            ToastUtils.show(R.string.file_name_contains_illegal_characters)
            return null
        }

        val hasExt = hasExpectedExtension(baseName, request.extension)
        val finalName = appendExtension(baseName, request.extension, hasExt)

        val targetDirPath = request.targetDirPath

        // Checks both the file system and the media store for an existing file with this name
        val exists = fun(): Boolean {
            if (finalName.isBlank()) return false
            // The disk check runs first. After it, the media store is queried for a row whose full
            // path or display name equals finalName.
            if (FileUtils.isFileExists(File(targetDirPath, finalName))) return true

            val path = File(targetDirPath, finalName).absolutePath

            // When no application is available, only the disk check counts.
            val app = Utils.getApp()
            if (app != null) {
                try {
                    val crs = app.contentResolver
                    val projection = arrayOf(MediaStore.Audio.Media._ID)
                    val selection = "(_data = ?) OR (_display_name = ?)"
                    val selectionArgs = arrayOf(path, finalName)
                    // The return inside use leaves the exists function with the query result. A
                    // null cursor or a thrown query falls through to false.
                    crs.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )?.use { cursor ->
                        return cursor.count > 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }

        if (exists()) {
            ToastUtils.show(R.string.save_name_already_exists_please_rename)
            return null
        }

        val finalNameWithoutExt = if (hasExt) {
            // Removes the dot plus the extension, so "track.MP3" with "mp3" becomes "track".
            baseName.dropLast(request.extension.length + 1)
        } else {
            baseName
        }

        // Catches input such as ".mp3", which is reduced to an empty base once its extension is
        // dropped.
        if (finalNameWithoutExt.isBlank() || finalNameWithoutExt == "." || finalNameWithoutExt == "..") {
            ToastUtils.show(R.string.file_name_contains_illegal_characters)
            return null
        }

        return finalNameWithoutExt
    }
}
