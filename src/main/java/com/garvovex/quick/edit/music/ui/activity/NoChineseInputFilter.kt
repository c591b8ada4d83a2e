/*
 * Android input filter that drops any inserted text containing a character from the CJK range and
 * otherwise accepts the edit unchanged.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.text.InputFilter
import android.text.Spanned

/**
 * 不允许输入中文
 *
 * */
class NoChineseInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The whole source is scanned, not only start to end, so pasting "ab中" drops all three
        // characters; a null source throws.
        if (chineseRegex.containsMatchIn(source!!)) {
            return ""// 不能输入中文
        }
        return null
    }
    companion object {
        /**
         * Covers U+4E00 to U+9FFF only, so Chinese punctuation passes.
         */
        private val chineseRegex = "[\u4e00-\u9fff]".toRegex()
    }
}
