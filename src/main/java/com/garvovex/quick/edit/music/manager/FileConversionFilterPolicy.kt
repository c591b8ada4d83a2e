/*
 * Manages the format-name filters. These are a fixed set of built-in extensions plus custom names,
 * each with a selected flag that can be toggled. Removing a filter rebuilds the AhoCorasick
 * matcher from the names that remain.
 */
package com.garvovex.quick.edit.music.manager

import ahocorasick.AhoCorasick
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garvovex.quick.edit.music.bean.MusicFilterInfo

object FileConversionFilterPolicy {
    private val builtInNames = listOf("mp3", "flac", "wav", "aac", "ogg", "wma", "m4a")

    fun defaultNames(): List<String> = builtInNames

    fun selectedNames(items: Iterable<MusicFilterInfo>): List<String> {
        return items.filter { it.select.value }.map { it.name }
    }

    fun isBuiltIn(name: String): Boolean = builtInNames.contains(name)

    fun canAddCustomName(input: String, existingNames: Iterable<String>): Boolean {
        // The check is exact and case-sensitive, so "MP3" is accepted next to "mp3", and an input
        // of a single space counts as nonempty.
        return input.isNotEmpty() && existingNames.none { it == input }
    }

    /** Checks or unchecks one filter. */
    fun updateSelectionTag(info: MusicFilterInfo) {
        info.select.value = !info.select.value
    }

    /**
     * Removes [info] from the filters; [matcher] is rebuilt over the names left, so the next scan
     * no longer matches it.
     */
    fun updateWhitelist(items: SnapshotStateList<MusicFilterInfo>, matcher: AhoCorasick, info: MusicFilterInfo) {
        items.remove(info)
        // The trie is cut back to its start node alone before the remaining names are added again.
        matcher.startNode.transTable.clear()
        matcher.correspondingNode.retainAll(listOf(matcher.startNode))
        matcher.addPatterns(items.map { it.name })
        // Fail links are built after all the patterns are inserted, as Aho-Corasick requires, so
        // the rebuilt matcher can match.
        matcher.buildFailLinks()
    }
}
