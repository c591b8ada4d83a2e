/*
 * Lists the noise_reference_levels string array. Each entry is split at its first '|' into a level
 * range, shown in a fixed 96dp mint column, and an example sound beside it.
 */
package com.garvovex.quick.edit.music.ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickText

/** A reference table of sound levels and everyday sounds, for reading the noise meter. */
class NoiseLevelDialog : ComposeDialogFragment() {
    override fun title() = getString(R.string.noise_reference_title)

    @Composable
    override fun ColumnScope.Content() {
        for (row in resources.getStringArray(R.array.noise_reference_levels)) {
            // limit = 2 keeps any later '|' inside the example. An entry without '|' yields one
            // part, and the destructuring then throws.
            val (range, example) = row.split('|', limit = 2)
            Row(Modifier.padding(vertical = 6.dp)) {
                Text(range, color = quickMint, fontSize = 14.sp, modifier = Modifier.width(96.dp))
                Text(example, color = quickText, fontSize = 14.sp)
            }
        }
    }
}
