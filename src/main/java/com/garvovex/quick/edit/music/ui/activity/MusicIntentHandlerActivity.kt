/*
 * Receives audio that another app shares or opens with this one, turns each incoming Uri into a
 * readable File, and passes the resulting paths to the quick-launch screen. initContent reads the
 * intent, then in a coroutine on Dispatchers.IO calls resolveRealFile for one Uri (SEND, VIEW) or
 * for every Uri in a list (SEND_MULTIPLE). It then switches to Main to start the next activity and
 * finish. resolveRealFile tries the Uri's own path, a MediaStore DATA query, document-provider id
 * mapping and a downloads-id lookup in that order, and falls back to copying the stream into
 * cacheDir. isPrivateAppFile rejects paths under the app's own data directory, both on entry and
 * for the chosen path.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.audioeditor.ui.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.utils.UriPathUtils
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicIntentHandlerActivity : BaseActivity() {
    @Composable
    override fun InitViews() {
        // Only a loading dialog is shown, because the activity finishes as soon as the paths have
        // been handed on.
        DialogViewLoading()
    }

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.transparent)

    override fun initContent() {
        val action = intent?.action
        // The data Uri wins, and EXTRA_STREAM is read only when data is null, which is where
        // ACTION_SEND puts its single item.
        val intentData = intent?.data ?: intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        val type = intent?.type
        val dataPath = intentData?.path ?: null
        Log.e("yyyyy","IntentActivity - action: $action, uri: $intentData, path: $dataPath, type: $type")
        // The list is filled and then read inside the same coroutine, so the read after
        // withContext sees every addition.
        val pathList = ArrayList<String>()
        // Resolution queries providers and may copy whole files, so it runs on Dispatchers.IO, and
        // lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            when (action) {
                Intent.ACTION_SEND -> {
                    // SEND and VIEW are handled the same way: at most one path is added, and only
                    // if the resolved file exists.
                    resolveRealFile(this@MusicIntentHandlerActivity,intentData)?.let {f->
                        if (f.exists()){
                            pathList.add(f.path)
                            Log.e("yyyyy","IntentActivity - 单个文件: ${f.path}")
                        }
                    }
                }
                Intent.ACTION_VIEW -> {
                    resolveRealFile(this@MusicIntentHandlerActivity,intentData)?.let {f->
                        if (f.exists()){
                            pathList.add(f.path)
                            Log.e("yyyyy","IntentActivity - 单个文件: ${f.path}")
                        }
                    }
                }
                Intent.ACTION_SEND_MULTIPLE -> {
                    // A missing extra or Uris that fail to resolve just give fewer paths, and
                    // duplicates are not filtered.
                    val uris = intent?.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    uris?.forEach { uri ->
                        resolveRealFile(this@MusicIntentHandlerActivity,uri)?.let {
                            if (it.exists()){
                                pathList.add(it.path)
                            }
                        }
                    }
                    Log.e("yyyyy","IntentActivity - 多个文件: ${pathList.size}")
                }
                else -> {
                    Log.e("yyyyy","IntentActivity - 未知的 action: $action")
                }
            }
            // The quick-launch screen is started even with an empty list, for example after an
            // unknown action or when nothing resolved, and this activity then finishes.
            withContext(Dispatchers.Main) {
                Log.e("yyyyy","IntentActivity - 总共 ${pathList.size} 个文件")
                UIManager.startQuickLaunchActivity(this@MusicIntentHandlerActivity,pathList)
                finish()
            }
        }
    }

    companion object{
        const val defaultFlag = 0
        /**
         * Compares canonical paths, so symlinks or ".." cannot hide a file under the data
         * directory, and the appended separator stops "/data/user/0/pkgx" from matching
         * "/data/user/0/pkg". Example: with dataDir /data/user/0/pkg, the target
         * /data/user/0/pkg/files/a.mp3 gives true. If the check throws, the file counts as private
         * and is rejected.
         */
        private fun isPrivateAppFile(activity: MusicIntentHandlerActivity, file: File): Boolean {
            return try {
                val dataDir = File(activity.applicationInfo.dataDir).canonicalFile
                val target = file.canonicalFile
                target.path == dataDir.path || target.path.startsWith(dataDir.path + File.separator)
            } catch (e: Exception) {
                true
            }
        }

        /**
         * Returns an existing path when one can be found, otherwise a copied temp file, or null
         * when the Uri is null or rejected or the copy fails.
         */
        fun resolveRealFile(activity: MusicIntentHandlerActivity,uri: Uri?): File? {
            uri ?: return null
            // A file-scheme Uri that points into private data is rejected here, before any lookup
            // or copy can expose it.
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                val filePath = uri.path ?: return null
                if (isPrivateAppFile(activity, File(filePath))) {
                    Log.w("UriPathUtils", "拒绝应用私有路径: $uri")
                    return null
                }
            }
            // 1. 先检查 URI 的直接路径部分
            val realPath: String? = run lookup@{
                val uriPath = uri.path

                // 2. 检查是否已经是文件路径
                if (uriPath != null) {
                    val file = File(uriPath)
                    if (file.exists() && file.canRead() && !isPrivateAppFile(activity, file)) {
                        Log.d("UriPathUtils", "直接路径: $uriPath")
                        return@lookup uriPath
                    }
                }

                // 3. 标准方法：使用ContentResolver查询
                try {
                    // getColumnIndexOrThrow throws when the provider has no DATA column, and a
                    // null value makes File() throw, and the catch below absorbs both cases so the
                    // lookup moves on to step 4.
                    val projection = arrayOf(MediaStore.MediaColumns.DATA)
                    activity.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            val cursorPath = cursor.getString(columnIndex)
                            if (File(cursorPath).exists()) {
                                Log.d("UriPathUtils", "MediaStore 路径: $cursorPath")
                                return@lookup cursorPath
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.w("UriPathUtils", "MediaStore 查询失败: ${e.message}")
                }

                // 4. 使用DocumentsContract
                if (DocumentsContract.isDocumentUri(activity, uri)) {
                    val documentPath = try {
                        when {
                            // 外部存储
                            uri.authority == "com.android.externalstorage.documents" -> {
                                val docId = DocumentsContract.getDocumentId(uri)
                                // Example: docId "primary:Music/a.mp3" splits into type "primary"
                                // and "Music/a.mp3" and becomes the external storage root plus
                                // "/Music/a.mp3", which is not checked for existence until the
                                // final check. "home" maps under the parent of the external files
                                // dir and is kept only if it exists, and any other volume gives
                                // null.
                                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                val type = split[0]
                                val relativePath = if (split.size > 1) split[1] else ""
                                if ("primary" == type) {
                                    "${Environment.getExternalStorageDirectory().absolutePath}/$relativePath"
                                } else if ("home" == type) {
                                    "${activity.getExternalFilesDir(null)?.parent}/${relativePath}".takeIf {
                                        File(it).exists()
                                    }
                                } else {
                                    null
                                }
                            }
                            // Downloads
                            uri.authority == "com.android.providers.downloads.documents" -> {
                                val id = DocumentsContract.getDocumentId(uri)
                                val contentUri = Uri.parse("content://downloads/public_downloads")
                                // A download id that is not numeric gives null instead of a
                                // lookup.
                                id.toLongOrNull()?.let {
                                    UriPathUtils.getDataPathFromUri(activity,
                                        ContentUris.withAppendedId(contentUri, it), null, null
                                    )
                                }
                            }
                            // MediaProvider
                            uri.authority == "com.android.providers.media.documents" -> {
                                val docId = DocumentsContract.getDocumentId(uri)
                                // Example: "audio:42" selects the Audio external content Uri with
                                // selection "_id=?" and argument "42", while an unknown type or a
                                // docId with no colon gives null.
                                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                if (split.size >= 2) {
                                    val type = split[0]
                                    val contentUri = when (type) {
                                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                        else -> null
                                    }
                                    contentUri?.let {
                                        val selection = "_id=?"
                                        val selectionArgs = arrayOf(split[1])
                                        UriPathUtils.getDataPathFromUri(activity,it, selection, selectionArgs)
                                    }
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                    } catch (e: Exception) {
                        // A parsing or provider error is treated like no match, so resolution
                        // falls through to step 5.
                        Log.w("UriPathUtils", "DocumentUri 解析失败: ${e.message}")
                        null
                    }
                    if (documentPath != null) {
                        Log.d("UriPathUtils", "DocumentUri 路径: $documentPath")
                        return@lookup documentPath
                    }
                }

                // 5. content 类型的 URI 按下载文件 ID 查询
                if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    val downloadPath = try {
                        // getDocumentId throws for content Uris that are not documents, and the
                        // catch turns that into null; for a downloads document this repeats the
                        // step 4 lookup.
                        val docId = DocumentsContract.getDocumentId(uri)
                        val contentUri = docId.toLongOrNull()?.let {
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it)
                        }
                        contentUri?.let { UriPathUtils.getDataPathFromUri(activity,it, null, null) }
                    } catch (e: Exception) {
                        // 忽略
                        null
                    }
                    if (downloadPath != null) {
                        Log.d("UriPathUtils", "Downloads 路径: $downloadPath")
                        return@lookup downloadPath
                    }
                }

                // 6. 以上方式均未取得路径
                Log.w("UriPathUtils", "无法获取真实路径: $uri")
                null
            }

            // 真实路径可读时直接使用
            realPath?.let { path ->
                val file = File(path)
                // This re-checks paths from every step, because the MediaStore, document and
                // download paths were never checked for readability or privacy, and a path that
                // fails here falls through to the copy.
                if (file.exists() && file.canRead() && !isPrivateAppFile(activity, file)) {
                    Log.d("IntentActivity", "使用真实路径: $path")
                    return file
                }
            }

            // 最后的手段：复制文件
            Log.d("IntentActivity", "无法获取真实路径，复制到临时文件")
            val type = activity.contentResolver.getType(uri)
            // A null or unknown MIME type gives the "mp3" extension.
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "mp3"
            // Each call creates a new uniquely named file in cacheDir, and a successful copy is
            // returned to the caller without being deleted here.
            val tempFile = File.createTempFile("audio_", ".$ext", activity.cacheDir)
            try {
                activity.contentResolver.openInputStream(uri)?.use { i ->
                    FileOutputStream(tempFile).use { o ->
                        i.copyTo(o)
                    }
                }
                return tempFile
            } catch (e: Exception) {
                e.printStackTrace()
                // The partly written temp file is removed so a failed copy leaves nothing behind
                // before null is returned.
                tempFile.delete()
            }
            return null
        }
    }
}
