/*
 * Routes many unrelated screen callbacks through one function object. The constructor fixes kind
 * and two captured values, and each invoke casts first, second and p1 to the types that kind
 * expects before starting the action. Kinds 1, 4 and 5 wrap a save in an action object and pass it
 * to the activity's adControl.request. Kind 3 opens uCrop through launchCropper, and kind 2 reads
 * the crop result back using resolvePath.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.garvovex.quick.edit.music.bean.MetadataInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicSeparationInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.UIManager
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * One-argument callback shared by several screens; [kind] selects which action runs
 * with the two captured values [first] and [second].
 */
class MultiActionDispatcher(
    val first: Any?, val second: Any?, val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val value = p1
        // If the captured values have the wrong types for the kind, the first cast throws
        // ClassCastException. Any kind outside 0 to 8 falls through to the recordings-list branch.
        return when (kind) {
            7 -> { // File manager: open the edit options for the item
                val activity = first as FileManagerActivity
                val saveMgr = second as MusicTools
                UIManager.startMoreToEdit(activity, value as MusicInfo, saveMgr)
                Unit
            }
            6 -> { // File manager text input, handled after a short delay
                val activity = first as FileManagerActivity
                @Suppress("UNCHECKED_CAST")
                val editableText = second as MutableState<String>
                val inputText = value as String
                editableText.value = inputText
                val text = editableText.value
                val handler = activity.handler
                // Removing pending message 1000 before posting a new one 800 ms later leaves only
                // the latest text queued. For example, inputs at 0, 300 and 500 ms deliver a
                // single message at about 1300 ms.
                handler.removeMessages(1000)
                val message = handler.obtainMessage(1000).apply { obj = text }
                handler.sendMessageDelayed(message, 800)
                Unit
            }
            5 -> { // Reverse output
                val outputPath = first as String
                val self = second as AudioReverseActivity
                val pending = value as String
                // The extension comes from the output file name (for example, out.mp3 gives mp3).
                // ReverseSaveAction receives it along with the pending value and the output file.
                val extension: String = File(outputPath).extension
                val tone = ReverseSaveAction(pending, extension, File(outputPath), self, 0)
                self.adControl.request(self, tone)
                Unit
            }
            4 -> { // Audio player save
                val activity = first as AudioPlayerActivity
                val pendingTitle = second as String
                val validName = value as String
                // validName comes from the callback argument and pendingTitle from the captured
                // value, and SaveMusicAction takes them in that order.
                val impl = SaveMusicAction(activity, validName, pendingTitle, 0)
                activity.adControl.request(activity, impl)
                Unit
            }
            3 -> { // Image crop
                val context = first as Context
                @Suppress("UNCHECKED_CAST")
                val activityLauncher = second as ManagedActivityResultLauncher<Intent, ActivityResult>
                val videoUri = value as Uri
                // The picked Uri becomes the crop source, and the cropped result comes back
                // through activityLauncher.
                launchCropper(context, activityLauncher, videoUri)
                Unit
            }
            2 -> { // Cropped image result
                @Suppress("UNCHECKED_CAST")
                val onImagePicked = first as (ImageBitmap, String) -> Any?
                val context = second as Context
                val activityResult = value as ActivityResult
                // The result is dropped without calling onImagePicked unless it is RESULT_OK and
                // carries data holding a uCrop output Uri.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val croppedUri = UCrop.getOutput(data)
                        if (croppedUri != null) {
                            val stream = context.contentResolver.openInputStream(croppedUri)
                            val bitmap: Bitmap = BitmapFactory.decodeStream(stream)
                            stream?.close()
                            val imageBitmap = bitmap.asImageBitmap()
                            val path = resolvePath(context, croppedUri)
                            // When resolvePath finds no path, the callback still receives the
                            // bitmap, with an empty string as its path.
                            onImagePicked(imageBitmap, path ?: "")
                        }
                    }
                }
                Unit
            }
            1 -> { // Metadata save
                val activity = first as AudioMetadataActivity
                val updated = second as MetadataInfo
                val filename = value as String
                // The save runs as a MetadataSaveAction built from the captured MetadataInfo and
                // the entered filename.
                activity.adControl.request(activity, MetadataSaveAction(activity, updated, filename, 0))
                Unit
            }
            8 -> { // Separation result picked in the lyric maker
                LyricMakeActivity.onSeparationSelected(
                    first as LyricMakeActivity,
                    second as LyricMakeState,
                    value as MusicSeparationInfo
                )
                Unit
            }
            // Unlike every other branch, this one returns whatever onPositionChanged returns
            // rather than Unit.
            0 -> // Player position change
                MediaPlayerActivity.onPositionChanged(
                    first as MutableLongState,
                    second as MutableLongState,
                    value as Long
                )
            else -> { // Recordings list: open the edit options for the item
                val activity = first as RecordingsListActivity
                val saveMgr = second as MusicTools
                UIManager.startMoreToEdit(activity, value as MusicInfo, saveMgr)
                Unit
            }
        }
    }

    /** Opens uCrop on [source]: a square crop written to the cache, returned to [launcher]. */
    private fun launchCropper(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        source: Uri
    ) {
        // Naming the file after the current time in milliseconds keeps successive crops in the
        // cache directory under separate names.
        val destination = Uri.fromFile(File(context.cacheDir, "cover_${System.currentTimeMillis()}.jpg"))
        // withAspectRatio(1f, 1f) fixes the crop to a square, and getIntent builds the Intent that
        // the launcher starts.
        launcher.launch(UCrop.of(source, destination).withAspectRatio(1f, 1f).getIntent(context))
    }

    /** Resolves a file path for [uri]; media documents are looked up in the MediaStore. */
    private fun resolvePath(context: Context, uri: android.net.Uri): String? {
        return when {
            // A Uri that is not a document Uri returns its path component unchanged.
            !android.provider.DocumentsContract.isDocumentUri(context, uri) -> uri.path
            uri.authority == "com.android.providers.media.documents" -> {
                val docId = android.provider.DocumentsContract.getDocumentId(uri)
                // A media document id has the form type:id. For example, image:42 gives mediaType
                // image and row id 42, which the _id query uses.
                val parts = docId.split(":")
                val mediaType = parts[0]
                // Only image, video and audio are mapped; any other type makes resolvePath return
                // null at once.
                val collection = when (mediaType) {
                    "image" -> android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> return null
                }
                // The Images.Media DATA column is requested for all three collections, and the
                // selection matches the single row whose _id equals the id part.
                val cursor = context.contentResolver.query(
                    collection, arrayOf(android.provider.MediaStore.Images.Media.DATA), "_id=?", arrayOf(parts[1]), null)
                // use closes the cursor afterwards. A null cursor or a missing row yields null.
                cursor?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA)) else null }
            }
            else -> null
        }
    }
}
