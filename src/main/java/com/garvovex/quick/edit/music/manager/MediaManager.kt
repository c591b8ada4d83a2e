/*
 * Writes tags, cover art and lyrics into audio files and keeps the system MediaStore audio table
 * in step with them. updateMediaMetadata runs on an IO coroutine and takes one of two routes. Work
 * files and copies are published through UpdateMediaMetadataTask. Other files are edited in place
 * through EnhancedAudioFile, and then their MediaStore row is updated, found by id, by
 * DISPLAY_NAME plus RELATIVE_PATH, or by DATA depending on the API level. Lyrics are embedded when
 * the container allows it and are also saved as an .lrc file, and the resulting lyric Uri is
 * stored in private preferences so findLyricUri can return it later. savedUriBySourcePath is
 * shared state: saveToMediaStoreQPlus fills it when a new row has no readable path, and
 * findAudioUri reads it before querying.
 */
package com.garvovex.quick.edit.music.manager

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.edit
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.media3.wrapper.Taglib
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.utils.getMimeTypeFromMetadata
import com.garvovex.quick.edit.music.utils.getUniqueFileInDir
import kotlin.jvm.internal.Qa11_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink
import okio.source
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.TagOptionSingleton
import java.io.File
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton holder; the init block below runs once, on first access to any member, so the
 * jaudiotagger option is set before writeEmbeddedLyric can call AudioFileIO.read.
 */
object MediaManager {

    init {
        // TagOptionSingleton is process-wide, so this option applies to every jaudiotagger use in
        // the app, not only to this object.
        TagOptionSingleton.getInstance().setAndroid(true)
    }

    /**
     * MIME type given both to MediaStore Files inserts of .lrc files and to the media scanner
     * after a local .lrc write.
     */
    const val LRC_MIME_TYPE = "application/lrc"
    /**
     * Name of the private preferences file that maps audio keys to remembered lyric Uri strings.
     */
    private const val LYRIC_URI_PREFERENCES = "lyric_uri_mapping"
    /**
     * Key prefix for keys built from content Uris; it keeps them apart from path keys even when
     * two strings would otherwise match.
     */
    private const val LYRIC_URI_MEDIA_PREFIX = "media:"
    /**
     * Key prefix for keys built from absolute or canonical file paths.
     */
    private const val LYRIC_URI_PATH_PREFIX = "path:"
    /**
     * Compared against the lowercased suffix of the audio display name; audio of any other type
     * gets no embedded lyric, only the .lrc file.
     */
    private val EMBEDDABLE_LYRIC_EXTENSIONS = setOf("mp3", "flac", "ogg", "oga", "opus", "m4a", "mp4")

    // 保存后无法查询到真实路径时，按源文件路径记录对应的 MediaStore Uri。
    internal val savedUriBySourcePath = ConcurrentHashMap<String, Uri>()

    /**
     * Lazy, so the preferences file is opened only on the first remember or lookup of a lyric Uri.
     */
    private val lyricUriPreferences by lazy {
        Utils.getApp().getSharedPreferences(LYRIC_URI_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * 将元数据转换为 MediaStore 可接收的数据值。
     *
     * 歌手、专辑和流派为空时写入 null；年份无法解析为整数时也写入 null，
     * 以便清除旧值。
     */
    private fun createMetadataValues(
        file: File,
        displayName: String,
        title: String,
        artist: String?,
        album: String?,
        year: String?,
        genre: String?,
        mimeType: String?,
        relativePath: String? = null,
        dataPath: String? = null
    ): ContentValues = ContentValues().apply {
        // DISPLAY_NAME is always put here; the in-place update path later removes it again when
        // Qa11_2.isAtLeastR() is true.
        put(MediaStore.Audio.Media.DISPLAY_NAME, displayName)
        put(MediaStore.Audio.Media.TITLE, title)
        put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
        // Optional columns are only added when passed. The Q+ save passes RELATIVE_PATH only, the
        // legacy save passes DATA only, and the in-place update passes both.
        relativePath?.let { put(MediaStore.Audio.Media.RELATIVE_PATH, it) }
        dataPath?.let { put(MediaStore.Audio.Media.DATA, it) }
        // SIZE is read from disk when the values are built, so callers build them only after the
        // file content is final; the legacy save builds them after its copy.
        put(MediaStore.Audio.Media.SIZE, file.length())

        if (artist.isNullOrBlank()) putNull(MediaStore.Audio.Media.ARTIST)
        else put(MediaStore.Audio.Media.ARTIST, artist)
        if (album.isNullOrBlank()) putNull(MediaStore.Audio.Media.ALBUM)
        else put(MediaStore.Audio.Media.ALBUM, album)
        // A year of "2023" is stored as 2023. "2023-05" or "" does not parse, so YEAR is written
        // as null and any old value is cleared.
        val parsedYear = year?.toIntOrNull()
        if (parsedYear == null) putNull(MediaStore.Audio.Media.YEAR)
        else put(MediaStore.Audio.Media.YEAR, parsedYear)
        // GENRE is sent only on Android 11 (R) and later. Otherwise the column is left out,
        // not nulled.
        if (Qa11_2.isAtLeastR()) {
            if (genre.isNullOrBlank()) putNull(MediaStore.Audio.Media.GENRE)
            else put(MediaStore.Audio.Media.GENRE, genre)
        }

        // 仅在读取到有效时长时写入
        val durationMs = AudioUtils.getAudioDurationMs(file.path) ?: 0L
        // A zero or unreadable duration leaves the column out entirely, so an existing DURATION in
        // the row is kept.
        if (durationMs > 0) put(MediaStore.Audio.Media.DURATION, durationMs)
    }

    /**
     * Derives the MediaStore file name and title for a saved copy. For source "rec.M4A", title "
     * My Song.m4a " and no displayName: the extension becomes ".m4a", the base name "My Song.m4a"
     * is kept, and the title loses the suffix, giving "My Song".
     */
    internal fun createSaveTarget(
        sourceFile: File,
        title: String?,
        displayName: String?
    ): SaveTarget {
        // The extension is lowercased and carries its dot. A source with no extension is treated
        // as ".mp3".
        val extension = sourceFile.extension
            .takeIf { it.isNotBlank() }?.lowercase()?.let { ".$it" } ?: ".mp3"
        // 文件名优先使用调用方提供的名称，其次是标题，最后是源文件名。
        val baseName = displayName
            ?.trim()
            ?.takeIf(String::isNotEmpty)
            ?: title
                ?.trim()
                ?.takeIf(String::isNotEmpty)
            ?: sourceFile.name
        // sanitizeDisplayName may cut a long name at 120 characters, and its timestamp fallback
        // has no extension. The next line therefore re-appends the extension whenever it is
        // missing.
        var targetName = sanitizeDisplayName(baseName, extension)
        if (!targetName.endsWith(extension, ignoreCase = true)) targetName += extension

        // An explicit title keeps its slashes, because only control characters are replaced in
        // titles. Without a title, the final file name minus its extension is used.
        val sanitizedTitle = if (!title.isNullOrBlank()) {
            sanitizeMetadataTitle(title, extension)
        } else {
            File(targetName).nameWithoutExtension
        }
        // Covers a title that was only the extension: ".mp3" sanitizes to "", so the title falls
        // back to the file name without its extension.
        val targetTitle = sanitizedTitle.ifBlank { File(targetName).nameWithoutExtension }
        return SaveTarget(displayName = targetName, title = targetTitle)
    }

    /**
     * Replaces slashes, backslashes and control characters with "_", strips leading and trailing
     * dots and spaces, and caps the result at 120 characters. A value that reduces to nothing,
     * ".", "..", or just the extension becomes "Audio_" plus the current millis. For example,
     * ".mp3" and "..mp3" with extension ".mp3" both take the fallback.
     */
    private fun sanitizeDisplayName(value: String, extension: String): String {
        val withoutControlChars = value.trim().replace(Regex("[/\\\\\\u0000-\\u001F]"), "_")
        val trimmed = withoutControlChars.trim('.', ' ').take(120)
        return if (withoutControlChars.isBlank() || withoutControlChars == "." ||
            withoutControlChars == ".." ||
            withoutControlChars.equals(extension, ignoreCase = true) ||
            trimmed.isBlank() ||
            trimmed.equals(extension.removePrefix("."), ignoreCase = true)
        ) {
            "Audio_${System.currentTimeMillis()}"
        } else {
            trimmed
        }
    }

    /**
     * Titles are not paths, so only control characters are replaced. A trailing extension, matched
     * case-insensitively, is dropped and the rest is trimmed.
     */
    private fun sanitizeMetadataTitle(value: String, extension: String): String {
        val withoutControlChars = value.trim()
            .replace(Regex("[\\u0000-\\u001F]"), "_")
        return if (withoutControlChars.endsWith(extension, ignoreCase = true)) {
            withoutControlChars.dropLast(extension.length).trim()
        } else {
            withoutControlChars
        }
    }

    /**
     * Flattens the value to a single folder level, because slashes become "_". For example,
     * "a/../b" becomes "a_.._b" and then "a___b". Dots and spaces at either end are stripped and
     * the length is capped at 80. Returns null when nothing usable is left.
     */
    private fun sanitizeSubDirectory(subDir: String?): String? {
        return subDir
            ?.trim()
            ?.replace(Regex("[/\\\\\\u0000-\\u001F]"), "_")
            ?.replace("..", "_")
            ?.trim('.', ' ')
            ?.take(80)
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
    }

    /**
     * Always yields the trailing-slash form that RELATIVE_PATH uses: "Music/" or "Music/<sub>/",
     * built from Environment.DIRECTORY_MUSIC.
     */
    private fun buildRelativePath(subDir: String?): String {
        val safeSubDir = sanitizeSubDirectory(subDir)
        return if (safeSubDir.isNullOrEmpty()) {
            "${Environment.DIRECTORY_MUSIC}/"
        } else {
            "${Environment.DIRECTORY_MUSIC}/$safeSubDir/"
        }
    }

    /**
     * Canonical paths resolve links and "..". The separator in the prefix test keeps a sibling
     * such as ".../Music2" from counting as inside ".../Music". Any exception counts as outside.
     */
    private fun isInPublicMusicDirectory(file: File): Boolean {
        return try {
            val musicDir = File(TempPaths.MUSIC_PATH).canonicalPath
            val parentPath = file.canonicalPath
            parentPath == musicDir || parentPath.startsWith("$musicDir${File.separator}")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Zero-length files count as not regular, so an empty copy or destination fails the save
     * checks that use this.
     */
    internal fun isRegularFile(file: File): Boolean = file.isFile && file.length() > 0L

    /**
     * True when the canonical source path is one of the work roots or lies below one. Roots that
     * are null or fail canonicalization are dropped, and a source that cannot be canonicalized is
     * never treated as temporary.
     */
    internal fun isTemporarySource(file: File): Boolean {
        val temporaryRoots = listOfNotNull(
            TempPaths.TEMP_MUSIC_PATH,
            Utils.getApp().cacheDir?.absolutePath,
            Utils.getApp().externalCacheDir?.absolutePath,
            Utils.getApp().filesDir?.absolutePath
        ).mapNotNull { runCatching { File(it).canonicalPath }.getOrNull() }
        // Returning false here sends the caller down the in-place route instead of the publish
        // route.
        val path = runCatching { file.canonicalPath }.getOrNull() ?: return false
        return temporaryRoots.any { root -> path == root || path.startsWith("$root${File.separator}") }
    }

    /**
     * Removes any existing row with the same DATA path before the legacy insert, so the new insert
     * is the only row left for that path. Failures are only logged.
     */
    private fun deleteMediaStoreEntryForPath(resolver: ContentResolver, absolutePath: String) {
        runCatching {
            resolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.Audio.Media.DATA} = ?",
                arrayOf(absolutePath)
            )
        }.onFailure { Log.w("MediaManager", "清理旧 MediaStore 记录失败: $absolutePath", it) }
    }

    /**
     * Returns the byte count reported by Okio writeAll. Both the file source and the output sink
     * are closed by use, which also closes the given stream.
     */
    private fun copyStream(source: File, output: OutputStream): Long {
        return source.source().use { input -> output.sink().buffer().use { it.writeAll(input) } }
    }

    /**
     * Accepts null so catch blocks can call it even when insert never returned a Uri.
     */
    private fun cleanupMediaStoreInsert(resolver: ContentResolver, uri: Uri?) {
        if (uri == null) return
        runCatching { resolver.delete(uri, null, null) }
            .onFailure { Log.w("MediaManager", "清理未完成的 MediaStore 记录失败: $uri", it) }
    }

    /**
     * Same canonical prefix test as isInPublicMusicDirectory, against the external storage root.
     * Any failure yields false.
     */
    private fun isInExternalStorage(file: File): Boolean {
        val root = runCatching { Environment.getExternalStorageDirectory().canonicalPath }
            .getOrNull() ?: return false
        val path = runCatching { file.canonicalPath }.getOrNull() ?: return false
        return path == root || path.startsWith("$root${File.separator}")
    }

    /**
     * Queries the Files collection, not Audio, so .lrc rows are found. Only the first matching row
     * is used. Before Q it returns null at once, because RELATIVE_PATH does not exist there.
     */
    private fun queryMediaFileUri(fileName: String, relativePath: String): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        return runCatching {
            Utils.getApp().contentResolver.query(
                collection,
                arrayOf(MediaStore.Files.FileColumns._ID),
                "${MediaStore.Files.FileColumns.DISPLAY_NAME} = ? AND " +
                    "${MediaStore.Files.FileColumns.RELATIVE_PATH} = ?",
                arrayOf(fileName, relativePath),
                null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) null else {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    ContentUris.withAppendedId(collection, cursor.getLong(idColumn))
                }
            }
        }.getOrNull()
    }

    /**
     * The second value of the pair depends on the API level: a RELATIVE_PATH on Q and later, an
     * absolute DATA path before Q. getAudioRelativePath reads it accordingly. Null when there is
     * no row or the query fails.
     */
    private fun queryAudioLocation(uri: Uri): Pair<String?, String?>? {
        val columns = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.RELATIVE_PATH)
        } else {
            @Suppress("DEPRECATION")
            arrayOf(MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA)
        }
        return runCatching {
            Utils.getApp().contentResolver.query(uri, columns, null, null, null)
                ?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        null
                    } else {
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)) to
                            cursor.getString(cursor.getColumnIndex(columns[1]))
                    }
                }
        }.getOrNull()
    }

    /**
     * For "/storage/emulated/0/Music/Pop/a.mp3" with that storage root, the parent ".../Music/Pop"
     * gives "Music/Pop/". A directory path uses itself. A path outside the root, or the root
     * itself, gives null.
     */
    private fun relativePathFromAbsolutePath(path: String): String? {
        val root = runCatching { Environment.getExternalStorageDirectory().canonicalPath }
            .getOrNull() ?: return null
        var parent = runCatching { File(path).canonicalFile }.getOrNull() ?: return null
        if (!parent.isDirectory) parent = parent.parentFile ?: return null
        val parentPath = parent.path
        if (parentPath != root && !parentPath.startsWith("$root${File.separator}")) return null
        return parentPath.removePrefix(root)
            .trimStart(File.separatorChar, '/')
            .takeIf { it.isNotBlank() }
            ?.let(::normalizeRelativePath)
    }

    /**
     * For " Music\Pop/../x " the parts are "Music", "Pop", ".." and "x". ".." and "." are dropped,
     * not resolved, giving "Music/Pop/x/". An empty result becomes "Music/".
     */
    private fun normalizeRelativePath(value: String): String {
        val cleaned = value.replace('\\', '/')
            .split('/')
            .map(String::trim)
            .filter { it.isNotEmpty() && it != "." && it != ".." }
            .joinToString(separator = "/")
        return if (cleaned.isEmpty()) "${Environment.DIRECTORY_MUSIC}/" else "$cleaned/"
    }

    /**
     * 更新文件的元数据
     *
     * A tool's output in the app's work folders (see isTemporarySource), or any file when
     * [saveAsCopy] is set, is published instead: its lyric and cover written into it, saved into
     * MediaStore as a new audio file named [fileName] under Music/[subDir] (a recording, [isRecord],
     * under Music/会剪录音) (UpdateMediaMetadataTask), the work file then removed. Its
     * [callback] runs on the main thread; a failure goes to [onError] when one is given.
     */
    fun updateMediaMetadata(
        audioPath: String,
        fileName: String? = null,
        title: String? = null,
        artist: String? = null,
        album: String? = null,
        year: String? = null,
        genre: String? = null,
        lyric: String? = null,
        coverFile: File? = null,
        subDir: String? = null,
        forceDirectory: Boolean = false,
        workStart: ((preLoad: Boolean) -> Unit)? = null,
        saveAsCopy: Boolean = false,
        isRecord: Boolean = false,
        onError: ((String) -> Any?)? = null,
        callback: (path: String) -> Any? = { _ -> }
    ) {
        // Each call starts its own IO scope, tied to no lifecycle. In the in-place branches below,
        // callback is called directly from this IO coroutine, and "" always signals failure.
        CoroutineScope(Dispatchers.IO).launch {
            val resolver = Utils.getApp().contentResolver
            // A content Uri is turned into its DATA path. If no path is found, callback("") is
            // called and nothing is written.
            val sourceFile = if (audioPath.startsWith("content://")) {
                val realPath = queryRealPathFromUri(resolver, Uri.parse(audioPath))
                if (realPath == null) {
                    callback.invoke("")
                    return@launch
                }
                File(realPath)
            } else {
                File(audioPath)
            }

            // This is the publish route. A recording replaces subDir with "会剪录音". Lyric and cover
            // are written into the source first only when one of them is given, and the result of
            // that write is not checked before the task runs.
            if (saveAsCopy || isRecord || isTemporarySource(sourceFile)) {
                if (lyric != null || coverFile != null) EnhancedAudioFile.updateMetadataAndCover(
                    sourceFile.path, title ?: "", artist, album, year, genre, lyric, coverFile, workStart
                )
                // onError is adapted to return Unit and callback is wrapped. The null and
                // !saveAsCopy arguments are positional to UpdateMediaMetadataTask.
                UpdateMediaMetadataTask(
                    sourceFile.path, title, fileName, artist, album, year, genre,
                    if (isRecord) "会剪录音" else subDir, null,
                    !saveAsCopy, onError?.let { { message: String -> it(message); Unit } }, { callback(it) }
                ).run()
                return@launch
            }
            // In place, a file name given alone becomes the title.
            val title = title ?: fileName

            // Applies on Q and later, unless forceDirectory is set, to a file that is missing or
            // outside public Music. Its row is found by Uri and only the tag columns are changed;
            // the file's name and location stay as they are.
            if (!forceDirectory &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                (!sourceFile.exists() || !isInPublicMusicDirectory(sourceFile))
            ) {
                // findAudioUri accepts the original audioPath, so a content Uri is used directly
                // and a path goes through the cache and queries.
                val uri = findAudioUri(audioPath)
                if (uri == null) {
                    Log.w("MediaManager", "未找到 MediaStore 音频记录: $audioPath")
                    callback.invoke("")
                    return@launch
                }
                // Only the title of the target is used. With no title and no fileName, it is the
                // source name without its extension.
                val target = createSaveTarget(sourceFile, title, null)

                // The tags are written into the file first, so the row is left untouched when the
                // file write fails.
                if (!EnhancedAudioFile.updateMetadataAndCover(
                        path = audioPath,
                        title = title ?: "",
                        artist = artist,
                        album = album,
                        year = year,
                        genre = genre,
                        lyric = lyric,
                        coverFile = coverFile,
                        workStart = workStart
                    )
                ) {
                    callback.invoke("")
                    return@launch
                }
                // Only tag-derived columns are sent, with the same null-clearing as
                // createMetadataValues; DISPLAY_NAME, the path and SIZE stay unchanged.
                val values = ContentValues().apply {
                    put(MediaStore.Audio.Media.TITLE, target.title)
                    if (artist.isNullOrBlank()) putNull(MediaStore.Audio.Media.ARTIST)
                    else put(MediaStore.Audio.Media.ARTIST, artist)
                    if (album.isNullOrBlank()) putNull(MediaStore.Audio.Media.ALBUM)
                    else put(MediaStore.Audio.Media.ALBUM, album)
                    val parsedYear = year?.toIntOrNull()
                    if (parsedYear == null) putNull(MediaStore.Audio.Media.YEAR)
                    else put(MediaStore.Audio.Media.YEAR, parsedYear)
                    if (Qa11_2.isAtLeastR()) {
                        if (genre.isNullOrBlank()) putNull(MediaStore.Audio.Media.GENRE)
                        else put(MediaStore.Audio.Media.GENRE, genre)
                    }
                }
                // Zero updated rows, for example when the row vanished or the update was denied,
                // is reported as failure.
                if (resolver.update(uri, values, null, null) <= 0) {
                    callback.invoke("")
                    return@launch
                }
                // Success reports the file's absolute path, even when the caller passed a content
                // Uri, because sourceFile came from its DATA column.
                callback.invoke(sourceFile.absolutePath)
            } else {
                // This branch covers builds before Q, calls with forceDirectory, and files already
                // in public Music. The tags are written before the database is touched.
                val success = EnhancedAudioFile.updateMetadataAndCover(
                    path = audioPath,
                    title = title ?: "",
                    artist = artist,
                    album = album,
                    year = year,
                    genre = genre,
                    lyric = lyric,
                    coverFile = coverFile,
                    workStart = workStart
                )
                if (!success) {
                    callback.invoke("")
                    return@launch
                }
                // Full values, including DATA and RELATIVE_PATH. DISPLAY_NAME is removed when
                // Qa11_2.isAtLeastR() is true, so the stored name is never changed by this update.
                val values = createMetadataValues(
                    file = sourceFile,
                    displayName = sourceFile.name,
                    title = createSaveTarget(sourceFile, title, null).title,
                    artist = artist,
                    album = album,
                    year = year,
                    genre = genre,
                    mimeType = getMimeType(sourceFile.path),
                    relativePath = buildRelativePath(subDir),
                    dataPath = sourceFile.path
                ).apply { if (Qa11_2.isAtLeastR()) remove(MediaStore.Audio.Media.DISPLAY_NAME) }
                // A file already inside public Music keeps the RELATIVE_PATH it has, so the update
                // cannot point its row at another folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    isInPublicMusicDirectory(sourceFile)
                ) {
                    values.remove(MediaStore.Audio.Media.RELATIVE_PATH)
                }
                // The row is matched on Q and later by file name plus getRelativePath, which uses
                // the absolute path, not the canonical one. Before Q it is matched by absolute
                // DATA path.
                val (where, args) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    "${MediaStore.Audio.Media.DISPLAY_NAME} = ? AND ${MediaStore.Audio.Media.RELATIVE_PATH} = ?" to
                        arrayOf(sourceFile.name, getRelativePath(sourceFile))
                } else {
                    "${MediaStore.Audio.Media.DATA} = ?" to arrayOf(sourceFile.absolutePath)
                }

                val updatedCount = resolver.update(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                    where, args
                )
                // Once a real row has been updated, the cached Uri for this path is dropped, so
                // later findAudioUri calls query MediaStore afresh.
                if (updatedCount > 0) {
                    savedUriBySourcePath.remove(sourceFile.absolutePath)
                    Log.d("MediaManager", "成功更新 $updatedCount 个系统数据库记录: ${sourceFile.path}")
                    callback.invoke(sourceFile.absolutePath)
                } else {
                    Log.w("MediaManager", "更新系统数据库失败或记录不存在: ${sourceFile.path}")
                    callback.invoke("")
                }
            }
        }
    }

    /**
     * Uses literal absolute paths, not canonical ones. "/storage/emulated/0/Music/Pop/a.mp3" gives
     * "Music/Pop/". A file outside the storage root, a file directly in the root, or a file with
     * no parent gives "Music/".
     */
    fun getRelativePath(file: File): String {
        val parentDir = file.parent ?: return "${Environment.DIRECTORY_MUSIC}/"
        val sdCardRoot = Environment.getExternalStorageDirectory().absolutePath
        if (parentDir != sdCardRoot && !parentDir.startsWith("$sdCardRoot${File.separator}")) {
            return "${Environment.DIRECTORY_MUSIC}/"
        }
        val relativePath = parentDir.removePrefix(sdCardRoot).trimStart('/')
        return if (relativePath.isNotEmpty()) {
            if (relativePath.endsWith("/")) relativePath else "$relativePath/"
        } else {
            "${Environment.DIRECTORY_MUSIC}/"
        }
    }

    /**
     * Same result as getAudioMimeTypeFromMetadata; both delegate to the same extension function.
     */
    fun getMimeType(filePath: String): String? {
        return filePath.getMimeTypeFromMetadata()
    }

    /**
     * Same delegate as getMimeType, so the two are interchangeable.
     */
    fun getAudioMimeTypeFromMetadata(filePath: String): String? {
        return filePath.getMimeTypeFromMetadata()
    }

    /**
     * Builds the same row selection as the in-place update. separator is appended to the relative
     * path argument, and the default "" leaves it unchanged.
     */
    fun getSelection(
        file: File,
        separator: String = ""
    ): Pair<String, Array<String>> {
        val selection: String
        val selectionArgs: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection =
                "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} = ?"
            selectionArgs = arrayOf(file.name, "${getRelativePath(file)}$separator")
        } else {
            selection = "${MediaStore.MediaColumns.DATA} = ?"
            selectionArgs = arrayOf(file.absolutePath)
        }

        return selection to selectionArgs
    }

    /**
     * Reads the DATA column of the first row. Returns null when there is no row, no such column,
     * or the query throws; throws are logged.
     */
    fun queryRealPathFromUri(contentResolver: ContentResolver, uri: Uri): String? = runCatching {
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex >= 0) cursor.getString(columnIndex) else null
            } else null
        }
    }.onFailure {
        Log.w("MediaManager", "查询 MediaStore 文件路径失败: $uri", it)
    }.getOrNull()

    /**
     * Lookup order: a content string is parsed and returned without checking that the row exists,
     * then the cache, then a DATA match, then on Q and later name plus relative path. The first
     * row of each query wins.
     */
    fun findAudioUri(audioPath: String): Uri? {
        if (audioPath.startsWith("content://")) {
            return runCatching { Uri.parse(audioPath) }.getOrNull()
        }
        val resolver = Utils.getApp().contentResolver
        val file = File(audioPath)
        // A cached Uri is returned without checking that its row still exists.
        savedUriBySourcePath[file.absolutePath]?.let { return it }
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media._ID)

        fun query(selection: String, selectionArgs: Array<String>): Uri? = runCatching {
            resolver.query(collection, projection, selection, selectionArgs, null)?.use { cursor ->
                if (!cursor.moveToFirst()) null else {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    ContentUris.withAppendedId(collection, cursor.getLong(idColumn))
                }
            }
        }.onFailure {
            Log.w("MediaManager", "查询 MediaStore Uri 失败: $audioPath", it)
        }.getOrNull()

        // The DATA match is tried on every API level before the Q-only fallback.
        @Suppress("DEPRECATION")
        query("${MediaStore.Audio.Media.DATA} = ?", arrayOf(file.absolutePath))?.let { return it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return query(
                "${MediaStore.Audio.Media.DISPLAY_NAME} = ? AND ${MediaStore.Audio.Media.RELATIVE_PATH} = ?",
                arrayOf(file.name, getRelativePath(file))
            )
        }
        return null
    }

    /**
     * Takes the extension from getAudioDisplayName, so content Uris are typed by their stored
     * name. Taglib is tried first through a writable descriptor, then jaudiotagger for plain
     * paths. Returns false for unsupported types.
     */
    private fun writeEmbeddedLyric(audioPath: String, lyric: String): Boolean {
        val extension = getAudioDisplayName(audioPath).substringAfterLast('.', "").lowercase()
        if (extension !in EMBEDDABLE_LYRIC_EXTENSIONS) return false

        val nativeSucceeded = runCatching {
            val parcelFileDescriptor = openWritableAudioDescriptor(audioPath) ?: return@runCatching false
            // detachFd 后文件描述符交由原生层使用
            val fd = parcelFileDescriptor.detachFd()
            // Any exception, including one from opening the descriptor, counts as false and moves
            // on to the jaudiotagger attempt.
            Taglib.writeLyricInto(fd, lyric)
        }.getOrDefault(false)
        if (nativeSucceeded) return true

        // JAudioTagger 只能处理真实文件路径。
        if (audioPath.startsWith("content://", ignoreCase = true)) return false
        return runCatching {
            val audioFile = AudioFileIO.read(File(audioPath))
            // A tag is created when the file has none; commit then writes the change back into the
            // file on disk.
            val tag = audioFile.getTagOrCreateAndSetDefault()
            tag.setField(FieldKey.LYRICS, lyric)
            audioFile.commit()
            true
        }.onFailure {
            Log.w("MediaManager", "写入内嵌歌词失败: $audioPath", it)
        }.getOrDefault(false)
    }

    /**
     * Tries, in order: "rw" on a content Uri, "rw" on the MediaStore Uri found for a path, then a
     * direct read-write open of the file. Returns null when all three fail; the caller owns the
     * result.
     */
    private fun openWritableAudioDescriptor(audioPath: String): ParcelFileDescriptor? {
        if (audioPath.startsWith("content://", ignoreCase = true)) {
            return runCatching {
                Utils.getApp().contentResolver.openFileDescriptor(Uri.parse(audioPath), "rw")
            }.getOrNull()
        }
        findAudioUri(audioPath)?.let { uri ->
            runCatching {
                Utils.getApp().contentResolver.openFileDescriptor(uri, "rw")
            }.getOrNull()?.let { return it }
        }
        return runCatching {
            ParcelFileDescriptor.open(File(audioPath), ParcelFileDescriptor.MODE_READ_WRITE)
        }.getOrNull()
    }

    /**
     * Both steps always run. The embedding outcome travels inside every result, so a caller can
     * see that the lyric was embedded even when the .lrc save failed.
     */
    fun saveLyric(audioPath: String, lyric: String): LyricSaveResult {
        // 先尝试写入内嵌歌词，再另存一份 LRC 文件。
        val embedded = writeEmbeddedLyric(audioPath, lyric)
        return when (val result = saveLyricFileResult(audioPath, lyric)) {
            is LyricFileSaveResult.Saved -> LyricSaveResult.Saved(embedded, result.location)
            LyricFileSaveResult.NeedsUserAction -> LyricSaveResult.NeedsUserAction(embedded)
            LyricFileSaveResult.Failed -> LyricSaveResult.Failed(embedded)
        }
    }

    /**
     * Public outcome: the .lrc file result combined with whether embedding succeeded.
     */
    sealed class LyricSaveResult(open val embedded: Boolean) {

        data class Saved(
            override val embedded: Boolean,
            val location: String
        ) : LyricSaveResult(embedded)

        data class NeedsUserAction(override val embedded: Boolean) : LyricSaveResult(embedded)

        data class Failed(override val embedded: Boolean) : LyricSaveResult(embedded)
    }

    /**
     * Outcome of the .lrc file step alone. NeedsUserAction means neither the local write nor the
     * MediaStore write produced a file.
     */
    sealed class LyricFileSaveResult {
        data class Saved(val location: String) : LyricFileSaveResult()

        object NeedsUserAction : LyricFileSaveResult()

        object Failed : LyricFileSaveResult()
    }

    /**
     * 保存 LRC 文件：优先写入音频所在目录的本地文件；失败时在 Android 11 及以上
     * 尝试写入 MediaStore，仍失败或系统版本较低时返回 NeedsUserAction。
     */
    private fun saveLyricFileResult(audioPath: String, lyric: String): LyricFileSaveResult {
        // A blank path or blank lyric fails at once, without touching storage.
        if (audioPath.isBlank() || lyric.isBlank()) return LyricFileSaveResult.Failed
        // Exceptions from the name or path lookups turn into Failed. return@runCatching ends the
        // block early with Saved.
        return runCatching<LyricFileSaveResult> {
            val fileName = getLyricFileName(audioPath)
            val relativePath = getAudioRelativePath(audioPath)
            saveLyricToPhysicalFile(fileName, relativePath, lyric, audioPath)?.let {
                return@runCatching LyricFileSaveResult.Saved(it)
            }
            // The MediaStore fallback is only tried on R and later; below R a failed local write
            // always gives NeedsUserAction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                saveLyricToMediaStore(fileName, relativePath, lyric, audioPath)
                    ?.let { LyricFileSaveResult.Saved(it) }
                    ?: LyricFileSaveResult.NeedsUserAction
            } else {
                LyricFileSaveResult.NeedsUserAction
            }
        }.onFailure {
            Log.w("MediaManager", "准备 LRC 保存失败: $audioPath", it)
        }.getOrDefault(LyricFileSaveResult.Failed)
    }

    /**
     * Before Q, a plain path is resolved from its absolute path first. Otherwise the stored row is
     * used: a normalized RELATIVE_PATH on Q and later, or DATA converted back before Q. Then the
     * local path is tried again, and "Music/" is the last resort.
     */
    fun getAudioRelativePath(audioPath: String): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !audioPath.startsWith("content://", ignoreCase = true)
        ) {
            relativePathFromAbsolutePath(audioPath)?.let { return it }
        }
        val uri = findAudioUri(audioPath)
        val location = uri?.let(::queryAudioLocation)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            location?.second?.takeIf { it.isNotBlank() }?.let { return normalizeRelativePath(it) }
        } else {
            location?.second?.let(::relativePathFromAbsolutePath)?.let { return it }
        }
        if (!audioPath.startsWith("content://", ignoreCase = true)) {
            relativePathFromAbsolutePath(audioPath)?.let { return it }
        }
        return "${Environment.DIRECTORY_MUSIC}/"
    }

    /**
     * The MediaStore DISPLAY_NAME wins, then the Uri's last segment or the file name. A blank
     * result becomes "Audio_<millis>.mp3", which differs between calls.
     */
    fun getAudioDisplayName(audioPath: String): String {
        val uri = findAudioUri(audioPath)
        val storedName = uri?.let(::queryAudioLocation)?.first
        if (!storedName.isNullOrBlank()) return storedName
        val name = if (audioPath.startsWith("content://")) {
            uri?.lastPathSegment ?: ""
        } else {
            File(audioPath).name
        }
        return name.ifBlank { "Audio_${System.currentTimeMillis()}.mp3" }
    }

    /**
     * 查找音频对应的 LRC：先查已记录的 Uri，再查 MediaStore，最后查音频相对路径下的本地文件。
     */
    fun findLyricUri(audioPath: String): Uri? {
        // Stored Uris are tried under every key for this audio. A Uri that can no longer be read
        // is skipped, but it stays in the preferences.
        lyricPreferenceKeys(audioPath).forEach { key ->
            lyricUriPreferences.getString(key, null)?.let { stored ->
                val uri = runCatching { Uri.parse(stored) }.getOrNull()
                if (uri != null && isReadableUri(uri)) return uri
            }
        }
        val lyricFileName = getLyricFileName(audioPath)
        val audioRelativePath = getAudioRelativePath(audioPath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Looks for a MediaStore Files row named like the lyric in the audio's relative path.
            queryMediaFileUri(lyricFileName, audioRelativePath)?.let { return it }
        }
        if (!audioPath.startsWith("content://")) {
            // Only plain paths check the disk, at storage root plus relative path. This can differ
            // from the folder beside the audio that resolvePhysicalLyricTarget may write to.
            val lyricFile = File(
                Environment.getExternalStorageDirectory(),
                "${audioRelativePath.trimEnd('/')}${File.separator}$lyricFileName"
            )
            if (lyricFile.isFile) return Uri.fromFile(lyricFile)
        }
        return null
    }

    /**
     * Saves only the .lrc file, without embedding. NeedsUserAction and Failed both map to null.
     */
    fun saveLyricFile(audioPath: String, lyric: String): String? {
        val result = saveLyricFileResult(audioPath, lyric) as? LyricFileSaveResult.Saved ?: return null
        return result.location
    }

    /**
     * The same Uri string is written under every key in one preferences edit; failures are logged
     * only.
     */
    fun rememberLyricUri(audioPath: String, lyricUri: Uri) {
        runCatching {
            val uriText = lyricUri.toString()
            lyricUriPreferences.edit {
                val keys = lyricPreferenceKeys(audioPath)
                keys.forEach { putString(it, uriText) }
            }
        }.onFailure { Log.w("MediaManager", "记录 LRC Uri 失败: $audioPath", it) }
    }

    /**
     * File overload that forwards the path unchanged. It has no isRecord parameter, so the
     * recording folder never applies through it.
     */
    fun updateMediaMetadata(
        file: File,
        fileName: String? = null,
        title: String? = null,
        artist: String? = null,
        album: String? = null,
        year: String? = null,
        genre: String? = null,
        lyric: String? = null,
        coverFile: File? = null,
        subDir: String? = null,
        forceDirectory: Boolean = false,
        workStart: ((preLoad: Boolean) -> Unit)? = null,
        saveAsCopy: Boolean = false,
        onError: ((String) -> Any?)? = null,
        callback: (path: String) -> Any? = { _ -> }
    ) = updateMediaMetadata(
        audioPath = file.path,
        fileName = fileName,
        title = title,
        artist = artist,
        album = album,
        year = year,
        genre = genre,
        lyric = lyric,
        coverFile = coverFile,
        subDir = subDir,
        forceDirectory = forceDirectory,
        workStart = workStart,
        saveAsCopy = saveAsCopy,
        onError = onError,
        callback = callback
    )

    /**
     * A file Uri is written directly. Any other Uri is opened with "wt", which truncates old
     * content. Text is always UTF-8. A null stream or an exception gives false.
     */
    fun writeTextToUri(uri: Uri, text: String): Boolean {
        return runCatching {
            if (uri.scheme.equals("file", ignoreCase = true)) {
                val path = uri.path ?: return@runCatching false
                File(path).writer(StandardCharsets.UTF_8).use { it.write(text) }
                true
            } else {
                Utils.getApp().contentResolver.openOutputStream(uri, "wt")
                    ?.writer(StandardCharsets.UTF_8)
                    ?.use { it.write(text) }
                    ?: return@runCatching false
                true
            }
        }.getOrDefault(false)
    }

    /**
     * "Song.flac" gives "Song.lrc". A leading-dot name is not split: ".hidden" keeps its dot at
     * index 0, and the trim then gives "hidden.lrc". A blank result gives "Audio.lrc".
     */
    fun getLyricFileName(audioPath: String): String {
        var displayName = getAudioDisplayName(audioPath)
        val dotIndex = displayName.lastIndexOf('.')
        if (dotIndex > 0) displayName = displayName.substring(0, dotIndex)
        val name = displayName
            .replace(Regex("[/\\\\\\u0000-\\u001F]"), "_")
            .trim('.', ' ')
            .take(120)
        return "${name.ifBlank { "Audio" }}.lrc"
    }

    /**
     * A content string gives "media:<uri>". A path gives "path:" plus the absolute path and the
     * canonical path; the linked set removes duplicates when the two match. The MediaStore Uri, if
     * found, adds another media key.
     */
    private fun lyricPreferenceKeys(audioPath: String): List<String> {
        // 以音频的路径和媒体 Uri 作为键，按任一标识都能找回记录的歌词 Uri。
        val trimmedPath = audioPath.trim()
        val keys = linkedSetOf<String>()
        if (trimmedPath.startsWith("content://", ignoreCase = true)) {
            keys += LYRIC_URI_MEDIA_PREFIX + trimmedPath
        } else {
            val file = File(trimmedPath)
            keys += LYRIC_URI_PATH_PREFIX + file.absolutePath
            runCatching { file.canonicalPath }.getOrNull()?.let {
                keys += LYRIC_URI_PATH_PREFIX + it
            }
        }
        findAudioUri(audioPath)?.let { keys += LYRIC_URI_MEDIA_PREFIX + it.toString() }
        return keys.toList()
    }

    /**
     * File Uris only need an existing regular file. Other Uris must open for reading, and the
     * stream is closed right away.
     */
    private fun isReadableUri(uri: Uri): Boolean = runCatching {
        if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
            uri.path?.let(::File)?.isFile == true
        } else {
            Utils.getApp().contentResolver.openInputStream(uri)?.use { true } == true
        }
    }.getOrDefault(false)

    /**
     * Prefers the folder of the audio file when it lies in external storage, resolving a content
     * Uri through its DATA path. Otherwise it uses the storage root plus relativePath:
     * "Music/Pop/" gives "<root>/Music/Pop/<name>".
     */
    private fun resolvePhysicalLyricTarget(fileName: String, relativePath: String, audioPath: String): File {
        val physicalAudioPath = if (audioPath.startsWith("content://", ignoreCase = true)) {
            findAudioUri(audioPath)?.let { uri ->
                queryRealPathFromUri(Utils.getApp().contentResolver, uri)
            }
        } else audioPath
        val audioParent = physicalAudioPath?.let(::File)?.parentFile
        if (audioParent != null && isInExternalStorage(audioParent)) {
            // 歌词与音频放在同一目录
            return File(audioParent, fileName)
        }
        return File(
            Environment.getExternalStorageDirectory(),
            "${relativePath.trim('/').trimEnd('/')}" +
                "${File.separator}$fileName"
        )
    }

    /**
     * An existing row with the same name and path is overwritten and remembered. Otherwise a
     * pending row is inserted, written, then published; any failed step deletes the inserted row
     * and returns null.
     */
    private fun saveLyricToMediaStore(
        fileName: String,
        relativePath: String,
        lyric: String,
        audioPath: String
    ): String? {
        val resolver = Utils.getApp().contentResolver
        queryMediaFileUri(fileName, relativePath)?.let { uri ->
            return uri.takeIf { writeTextToUri(it, lyric) }?.also { rememberLyricUri(audioPath, it) }?.toString()
        }
        var insertedUri: Uri? = null
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
                put(MediaStore.Files.FileColumns.MIME_TYPE, LRC_MIME_TYPE)
                put(MediaStore.Files.FileColumns.RELATIVE_PATH, relativePath)
                // IS_PENDING = 1 hides the row from other apps until it is set back to 0 below,
                // after the text is written.
                put(MediaStore.Files.FileColumns.IS_PENDING, 1)
            }
            val collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            insertedUri = resolver.insert(collection, values)
            val uri = insertedUri ?: return null
            if (!writeTextToUri(uri, lyric)) {
                cleanupMediaStoreInsert(resolver, uri)
                return null
            }

            // Publishing can fail on its own; a zero-row update removes the half-made entry as
            // well.
            val publishedValues = ContentValues().apply { put(MediaStore.Files.FileColumns.IS_PENDING, 0) }
            if (resolver.update(uri, publishedValues, null, null) <= 0) {
                cleanupMediaStoreInsert(resolver, uri)
                return null
            }
            rememberLyricUri(audioPath, uri)
            uri.toString()
        } catch (e: Exception) {
            Log.w("MediaManager", "保存 LRC 到 MediaStore 失败: $fileName", e)
            cleanupMediaStoreInsert(resolver, insertedUri)
            null
        }
    }

    /**
     * 把歌词经临时文件写成音频旁的 LRC 文件。无法准备可写目录或写入失败时返回 null。
     */
    private fun saveLyricToPhysicalFile(fileName: String, relativePath: String, lyric: String, audioPath: String): String? {
        // Writes to a temporary file in the target folder first, so a failed write leaves any old
        // .lrc untouched. The target is swapped in only after the write succeeds.
        val target = resolvePhysicalLyricTarget(fileName, relativePath, audioPath)
        runCatching {
            val parent = target.parentFile
            // A missing folder is created. A parent that cannot be created, or is not a directory,
            // gives false.
            if (parent == null || (!parent.exists() && !parent.mkdirs()) || !parent.isDirectory) return@runCatching false
            // createTempFile adds a random part to the name, so concurrent saves in the same
            // folder do not collide.
            val temporaryFile = File.createTempFile(".${target.nameWithoutExtension}.", ".tmp", parent)
            try {
                temporaryFile.writer(StandardCharsets.UTF_8).use { it.write(lyric) }
                // When the old target cannot be deleted, the result is false and the finally block
                // removes the temporary file.
                if (!target.exists() || target.delete()) {
                    if (!temporaryFile.renameTo(target)) {
                        // Fallback when rename fails. The target was just deleted, so copyTo
                        // without overwrite does not hit an existing file.
                        temporaryFile.copyTo(target)
                        temporaryFile.delete()
                    }
                    target.isFile
                } else false
            } finally {
                // Always runs. After a successful rename the temporary file no longer exists, so
                // only leftovers are deleted.
                if (temporaryFile.exists()) temporaryFile.delete()
            }
        }.onFailure { Log.w("MediaManager", "保存 LRC 到本地文件失败: ${target.absolutePath}", it) }
            .getOrDefault(false)
            .takeIf { it }
            ?: return null
        // Remembering the Uri and scanning are best effort; their failures are logged and do not
        // fail the save.
        val fileUri = Uri.fromFile(target)
        runCatching { rememberLyricUri(audioPath, fileUri) }
            .onFailure { Log.w("MediaManager", "记录 LRC Uri 失败: ${target.absolutePath}", it) }
        runCatching { MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(target.absolutePath), arrayOf(LRC_MIME_TYPE), null) }
            .onFailure { Log.w("MediaManager", "扫描 LRC 文件失败: ${target.absolutePath}", it) }
        return target.absolutePath
    }

    /**
     * Before Q: copies into public Music, or into its sanitized subfolder, then inserts a
     * DATA-based row. Only a file this call created is deleted on failure, and a row it inserted
     * is removed if an exception occurs.
     */
    internal fun saveToMediaStoreLegacy(
        resolver: ContentResolver,
        sourceFile: File,
        target: SaveTarget,
        dest: File?,
        artist: String?,
        album: String?,
        year: String?,
        genre: String?,
        mimeType: String,
        subDir: String?
    ): SaveResult {
        // Android 9 及以下：复制到公共 Music 目录后登记到 MediaStore。
        val safeSubDir = sanitizeSubDirectory(subDir)
        val musicDir = if (safeSubDir.isNullOrEmpty()) File(TempPaths.MUSIC_PATH)
        else File(TempPaths.MUSIC_PATH, safeSubDir)
        // If the folder cannot be made, the save stops before any copy is attempted.
        if (!FileUtils.createOrExistsDir(musicDir)) {
            Log.w("MediaManager", "无法创建音频目录: ${musicDir.path}")
            return SaveResult(false, null)
        }

        // An explicit dest is used as given; otherwise getUniqueFileInDir picks a name in
        // musicDir.
        val destFile = dest ?: getUniqueFileInDir(musicDir.absolutePath, target.displayName)
        // Recorded before the copy, so a failure never deletes a file that was already there.
        val destExistedBeforeCopy = destFile.exists()
        // When source and destination are the same file, the copy is skipped and only metadata is
        // written.
        val isSameFile = sameFile(sourceFile, destFile)
        // 仅本次复制产生的文件在失败时回滚
        val copied = !isSameFile
        var insertedUri: Uri? = null
        return try {
            if (!isSameFile) {
                val copySucceeded = FileUtils.copy(sourceFile, destFile)
                // The copy must report success, be non-empty, and match the source length byte for
                // byte; otherwise the save fails.
                if (!copySucceeded || !isRegularFile(destFile) || destFile.length() != sourceFile.length()) {
                    Log.w("MediaManager", "音频文件复制不完整: ${destFile.path}")
                    if (!destExistedBeforeCopy) destFile.delete()
                    return SaveResult(false, null)
                }
            } else if (!isRegularFile(destFile)) {
                return SaveResult(false, null)
            }

            val values = createMetadataValues(
                file = destFile,
                displayName = destFile.name,
                title = target.title,
                artist = artist,
                album = album,
                year = year,
                genre = genre,
                mimeType = mimeType,
                dataPath = destFile.absolutePath
            )

            // For the same file, an existing row is updated without DATA and SIZE. If no row is
            // found or zero rows update, the code falls through to delete and insert.
            if (isSameFile) {
                findAudioUri(destFile.absolutePath)?.let { existingUri ->
                    // 同一文件只更新已有记录的元数据
                    val updateValues = ContentValues().apply {
                        putAll(values)
                        remove(MediaStore.Audio.Media.DATA)
                        remove(MediaStore.Audio.Media.SIZE)
                    }
                    if (resolver.update(existingUri, updateValues, null, null) > 0) {
                        return SaveResult(true, destFile.absolutePath)
                    }
                }
            }

            // Clears any stale row for this path, so the insert below does not leave two rows for
            // one file.
            deleteMediaStoreEntryForPath(resolver, destFile.absolutePath)
            val insertUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            insertedUri = insertUri
            if (insertUri == null) {
                Log.w("MediaManager", "无法创建 MediaStore 音频记录: ${destFile.path}")
                if (copied && !destExistedBeforeCopy) destFile.delete()
                SaveResult(false, null)
            } else {
                // Scans the file after the insert so the media scanner picks up its tags.
                MediaScannerConnection.scanFile(
                    Utils.getApp(),
                    arrayOf(destFile.absolutePath),
                    arrayOf(mimeType),
                    null
                )
                SaveResult(true, destFile.absolutePath)
            }
        } catch (e: Exception) {
            Log.e("MediaManager", "保存音频到旧版存储失败", e)
            cleanupMediaStoreInsert(resolver, insertedUri)
            if (copied && !destExistedBeforeCopy) destFile.delete()
            SaveResult(false, destFile.absolutePath)
        }
    }

    /**
     * getOrDefault's argument is evaluated eagerly, so the absolute-path comparison runs even when
     * canonicalization works; it is only used when that throws.
     */
    internal fun sameFile(first: File, second: File): Boolean = runCatching {
        first.canonicalFile == second.canonicalFile
    }.getOrDefault(
        // 无法规范化路径时退回比较绝对路径
        first.absolutePath == second.absolutePath
    )

    // Android 10 及以上：以 IS_PENDING 插入记录，写入完成后再发布。
    internal fun saveToMediaStoreQPlus(
        resolver: ContentResolver,
        sourceFile: File,
        target: SaveTarget,
        artist: String?,
        album: String?,
        year: String?,
        genre: String?,
        mimeType: String,
        subDir: String?
    ): SaveResult {
        // The target folder as RELATIVE_PATH; the values are inserted with IS_PENDING = 1 so the
        // row stays hidden until the copy finishes.
        val relativePath = buildRelativePath(subDir)
        val values = createMetadataValues(
            file = sourceFile,
            displayName = target.displayName,
            title = target.title,
            artist = artist,
            album = album,
            year = year,
            genre = genre,
            mimeType = mimeType,
            relativePath = relativePath
        ).apply { put(MediaStore.Audio.Media.IS_PENDING, 1) }
        // Updates in place only when the source is already the target. For example,
        // /sdcard/Music/a.mp3 with target "A.MP3" and no subDir gives "Music/" on both sides, so
        // the row is updated instead of a copy being made.
        if (isInPublicMusicDirectory(sourceFile) &&
            sourceFile.name.equals(target.displayName, ignoreCase = true) &&
            getRelativePath(sourceFile) == relativePath
        ) {
            findAudioUri(sourceFile.absolutePath)?.let { existingUri ->
                val updateValues = ContentValues().apply {
                    putAll(values)
                    // 已有记录只更新元数据，不改动发布状态、路径和大小
                    remove(MediaStore.Audio.Media.IS_PENDING)
                    remove(MediaStore.Audio.Media.RELATIVE_PATH)
                    remove(MediaStore.Audio.Media.SIZE)
                }
                if (resolver.update(existingUri, updateValues, null, null) > 0) {
                    return SaveResult(true, sourceFile.absolutePath)
                }
            }
        }

        var insertedUri: Uri? = null
        return try {
            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // A null insert fails before any bytes are written; otherwise the Uri is kept for
            // cleanup in the catch block.
            val uri = resolver.insert(collection, values)?.also { insertedUri = it } ?: return SaveResult(false, null)
            // A null output stream counts as 0 bytes copied.
            val copiedBytes = resolver.openOutputStream(uri)?.use { copyStream(sourceFile, it) } ?: 0L
            // A short write, such as 4096 of 5000 bytes, deletes the pending row and fails.
            if (copiedBytes != sourceFile.length()) {
                Log.w("MediaManager", "音频文件写入不完整: $copiedBytes/${sourceFile.length()} bytes")
                cleanupMediaStoreInsert(resolver, uri)
                return SaveResult(false, null)
            }
            val publishedValues = ContentValues().apply { put(MediaStore.Audio.Media.IS_PENDING, 0) }
            if (resolver.update(uri, publishedValues, null, null) <= 0) {
                cleanupMediaStoreInsert(resolver, uri)
                return SaveResult(false, null)
            }
            // The DATA path can be unreadable; in that case the Uri is cached by source path so
            // findAudioUri can still resolve the saved copy.
            val realPath = queryRealPathFromUri(resolver, uri)
            if (realPath.isNullOrBlank()) {
                savedUriBySourcePath[sourceFile.absolutePath] = uri
            }
            // Success can carry a null path when DATA could not be read.
            SaveResult(true, realPath)
        } catch (e: Exception) {
            Log.e("MediaManager", "保存到 MediaStore 失败: ${target.displayName}", e)
            cleanupMediaStoreInsert(resolver, insertedUri)
            // Removes any cached Uri for the source path when the save fails.
            savedUriBySourcePath.remove(sourceFile.absolutePath)
            SaveResult(false, null)
        }
    }

    /**
     * Deletes the file only if it exists; a thrown error is logged, never rethrown, and a false
     * return from delete is ignored.
     */
    internal fun deleteQuietly(file: File) {
        runCatching { if (file.exists()) file.delete() }
            .onFailure { Log.w("MediaManager", "清理临时音频失败: ${file.path}", it) }
    }

    /**
     * path is null on most failures. The legacy exception path carries the destination path
     * together with success = false.
     */
    internal data class SaveResult(val success: Boolean, val path: String?)

    /**
     * displayName always ends with the source extension; title is never blank, as built by
     * createSaveTarget.
     */
    internal data class SaveTarget(val displayName: String, val title: String)
}
