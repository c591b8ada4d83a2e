package com.garvovex.quick.edit.music.media3.lyric

/**
 * Reads LRC text ("[01:02.50]words", several time tags allowed per line) into timed lines, sorted
 * by time. Lines of an optional translation (also LRC) are matched by time. Each line lasts until
 * the next one starts; the last has no known duration (0).
 */
object LyricParser {

    private val TIME_TAG = Regex("""\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]""")

    fun parse(lrc: String, translation: String = ""): List<LyricLine> {
        val translations = readTimedText(translation).toMap()
        val timed = readTimedText(lrc).sortedBy { it.first }
        return timed.mapIndexed { index, (time, text) ->
            val next = timed.getOrNull(index + 1)?.first
            LyricLine(text, translations[time] ?: "", time, time.toString(), if (next != null) next - time else 0L)
        }
    }

    /** Formats lines back into LRC text, one "[mm:ss.xx]" tag per line. */
    fun format(lines: List<LyricLine>): String = lines.joinToString("\n") { line ->
        val minutes = line.time / 60000
        val seconds = line.time / 1000 % 60
        val hundredths = line.time % 1000 / 10
        "[%02d:%02d.%02d]%s".format(minutes, seconds, hundredths, line.content)
    }

    private fun readTimedText(text: String): List<Pair<Long, String>> = text.lineSequence().flatMap { raw ->
        val tags = TIME_TAG.findAll(raw).toList()
        if (tags.isEmpty()) return@flatMap emptySequence()
        val words = raw.substring(tags.last().range.last + 1).trim()
        tags.asSequence().map { tag ->
            val (min, sec, frac) = tag.destructured
            val fraction = when (frac.length) {
                0 -> 0L
                1 -> frac.toLong() * 100
                2 -> frac.toLong() * 10
                else -> frac.toLong()
            }
            (min.toLong() * 60000 + sec.toLong() * 1000 + fraction) to words
        }
    }.toList()
}
