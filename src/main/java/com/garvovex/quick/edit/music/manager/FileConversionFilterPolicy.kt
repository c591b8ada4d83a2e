package com.garvovex.quick.edit.music.manager

import com.garvovex.quick.edit.music.bean.MusicFilterInfo

object FileConversionFilterPolicy {
    private val builtInNames = listOf("mp3", "flac", "wav", "aac", "ogg", "wma", "m4a")

    fun defaultNames(): List<String> = builtInNames

    fun selectedNames(items: Iterable<MusicFilterInfo>): List<String> {
        return items.filter { it.select.value }.map { it.name }
    }

    fun isBuiltIn(name: String): Boolean = builtInNames.contains(name)

    /**
     * Rejects empty input and exact duplicates; the comparison is case-sensitive, so "MP3" passes
     * when "mp3" exists.
     */
    fun canAddCustomName(input: String, existingNames: Iterable<String>): Boolean {
        return input.isNotEmpty() && existingNames.none { it == input }
    }
}
