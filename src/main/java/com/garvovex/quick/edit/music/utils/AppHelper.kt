package com.garvovex.quick.edit.music.utils

/** App-wide state that screens share. */
object AppHelper {
    /**
     * The words that feedback may not contain (ReportClickListener rejects a text holding any of
     * them); null, the default, blocks nothing.
     */
    @JvmField
    var sCurrentWave: BlockedWords? = null
}

/** A list of blocked words; waveMode finds each place where one occurs in a text. */
class BlockedWords(words: List<String>) {
    val waveMode = Matcher(words.filter { it.isNotEmpty() })

    class Matcher(private val words: List<String>) {
        /** Every occurrence, as start (inclusive) and end (exclusive) offsets and the word. */
        fun findTracks(text: String): List<Hit> = words.flatMap { word ->
            generateSequence(text.indexOf(word, ignoreCase = true).takeIf { it >= 0 }) { from ->
                text.indexOf(word, from + 1, ignoreCase = true).takeIf { it >= 0 }
            }.map { Hit(it, it + word.length, word) }.toList()
        }
    }

    class Hit(val start: Int, val end: Int, val keyword: String)
}
