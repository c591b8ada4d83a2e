package download

import java.io.File

object FileHelper {
    /**
     * Makes the file's folder; a download from the start (startsPoint 0) replaces an old file.
     */
    @JvmStatic
    fun prepareFile(path: String, startsPoint: Long) {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (startsPoint == 0L && file.exists()) file.delete()
    }
}
