/*
 * Subclasses supply a title and a body. onCreateView returns a ComposeView whose content is a
 * single Column. In it the title is drawn bold at 18 sp with 12 dp below it, and Content follows.
 * The panel is 16 dp rounded and padded 20 dp.
 */
package com.garvovex.quick.edit.music.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickText

/** A dialog whose body is composed: a rounded panel with a title over [Content]. */
abstract class ComposeDialogFragment : DialogFragment() {
    /**
     * Called during composition, so it is read again whenever the panel recomposes.
     */
    abstract fun title(): String

    /**
     * Declared on ColumnScope, so a body can use Column-only modifiers such as weight, and its
     * items stack under the title.
     */
    @Composable
    abstract fun ColumnScope.Content()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // background is applied before padding, so the rounded panel colour also covers
                // the padding.
                Column(Modifier.background(quickPanel, RoundedCornerShape(16.dp)).padding(20.dp)) {
                    Text(title(), color = quickText, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 12.dp))
                    Content()
                }
            }
        }
}
