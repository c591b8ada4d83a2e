/*
 * Lays out a metadata form as a column with Dp_12 gaps: a tag-style genre dropdown, three text
 * fields for artist, album and title, then a year dropdown. Each control is handed its own
 * MutableState from the constructor, so the values live with whoever built this object and not
 * here. Labels and genre choices are read from string resources through context on each
 * composition.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.garvovex.quick.edit.music.ui.theme.Dp_12
import java.util.Calendar

class MetadataEditorContent(
    private val context: Context,
    private val genreState: MutableState<String>,
    private val artistState: MutableState<String>,
    private val albumState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val yearState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dp_12),
            horizontalAlignment = Alignment.Start
        ) {
            // Label for the genre dropdown; the 23 entries below are its choices, shown in this
            // fixed order.
            val label = context.getString(2132083462)
            val items = listOf(
                context.getString(2132083467),
                context.getString(2132083480),
                context.getString(2132083482),
                context.getString(2132083469),
                context.getString(2132083474),
                context.getString(2132083476),
                context.getString(2132083464),
                context.getString(2132083461),
                context.getString(2132083463),
                context.getString(2132083485),
                context.getString(2132083481),
                context.getString(2132083472),
                context.getString(2132083489),
                context.getString(2132083471),
                context.getString(2132083477),
                context.getString(2132083473),
                context.getString(2132083479),
                context.getString(2132083466),
                context.getString(2132083470),
                context.getString(2132083486),
                context.getString(2132083475),
                context.getString(2132083488),
                context.getString(2132083478)
            )
            // Mode 1 renders these choices as tags rather than a list, and the chosen tag goes
            // into genreState.
            EnhancedDropdown(label, items, genreState, mode = 1)
            EnhancedTextField(context.getString(2132083484), artistState)
            EnhancedTextField(context.getString(2132083457), albumState)
            EnhancedTextField(context.getString(2132083456), titleState)
            // Rebuilt on every composition, newest first, from the current year down to 1969
            // inclusive; if the current year is Y, the list holds Y - 1969 + 1 entries.
            val years = mutableListOf<String>()
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            for (year in currentYear downTo 1969) {
                years.add(year.toString())
            }
            EnhancedDropdown(context.getString(2132083490), years, yearState, mode = 2)
        }
    }
}
