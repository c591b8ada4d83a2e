package com.garvovex.quick.edit.music.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtils {
    /** A file's modification time as shown in the lists, e.g. "2024-05-01 14:30". */
    fun formatDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}
