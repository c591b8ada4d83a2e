package com.garvovex.quick.edit.music.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MetronomeInfo
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.utils.SpUtils

/**
 * Picks the metronome's meter. The choice (at least one beat per measure) is kept as JSON under
 * [PREF_KEY], then handed to mOnItemClickListener, and the dialog closes.
 */
class MetronomeDialog : ComposeDialogFragment() {
    var mOnItemClickListener: ((MetronomeInfo) -> Any?)? = null

    override fun title() = getString(R.string.metronome_meter)

    @Composable
    override fun ColumnScope.Content() {
        val current = SpUtils.getValue("", PREF_KEY) as String
        for (info in METERS) {
            val selected = current.isNotEmpty() && Gson().toJson(info) == current
            Text(
                info.title, color = if (selected) quickMint else quickText, fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { select(info) }.padding(vertical = 12.dp),
            )
        }
    }

    private fun select(info: MetronomeInfo?) {
        // No meter falls back to "1/4"; beats per measure stay at 1 or more.
        var selected = info ?: MetronomeInfo("1/4", 1, listOf(1))
        if (selected.beatsPerMeasure <= 0) {
            selected = selected.copy(beatsPerMeasure = 1)
        }
        SpUtils.putValue(PREF_KEY, Gson().toJson(selected))
        mOnItemClickListener?.invoke(selected)
        dismiss()
    }

    companion object {
        const val PREF_KEY = "BEATS_PER_MEASURE"

        /** The meters offered; the first beat is accented, and in 6/8 the fourth too. */
        val METERS = listOf(
            MetronomeInfo("1/4", 1, listOf(1)),
            MetronomeInfo("2/4", 2, listOf(1)),
            MetronomeInfo("3/4", 3, listOf(1)),
            MetronomeInfo("4/4", 4, listOf(1)),
            MetronomeInfo("3/8", 3, listOf(1)),
            MetronomeInfo("6/8", 6, listOf(1, 4)),
        )
    }
}
