/*
 * Dispatches one callback for a FileConverterActivity, picked by the case index fixed at
 * construction, so each instance has a single role. The roles are filling the conversion list,
 * toggling the filter panel, opening a chosen track in the change-music screen with the flag true,
 * storing custom filter text, or filling the filter option list. The untyped parameter is cast to
 * the type its case expects, so a wrong type throws ClassCastException, and every case returns
 * Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.FileConversionFilterPolicy
import com.garvovex.quick.edit.music.manager.UIManager

class FileConverterActionHandler(
    private val activity: FileConverterActivity,
    private val caseIndex: Int
) : Callbacks.OneArgFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any): Any = when (caseIndex) {
        0 -> {
            val scope = param as LazyListScope
            if (activity.data.isEmpty()) {
                // A single placeholder row when there is nothing to convert
                scope.items(
                    1,
                    // Called from a lambda: the class gets no JVM bridge for its composable supertype.
                    itemContent = { ConversionListItemContent(activity)(this, it) }
                )
            } else {
                val list = activity.data
                // Rows get no key, so Compose tracks them by position, and each row's drawing is
                // left to the activity.
                scope.items(list) { item ->
                    activity.renderConversionRow(item)
                }
            }
            Unit
        }
        1 -> {
            activity.showFilter.value = param as Boolean
            Unit
        }
        2 -> {
            UIManager.startChangeMusic(activity, param as MusicInfo, true)
            Unit
        }
        3 -> {
            activity.customFilterInput.value = param as String
            Unit
        }
        else -> {
            val scope = param as LazyListScope
            val filterData = activity.filterData
            // FileConversionFilterPolicy marks each option built-in from its name, and a click
            // runs BoundAction with index 0 for that same item.
            scope.items(filterData) { item ->
                activity.renderFilterOption(item, FileConversionFilterPolicy.isBuiltIn(item.name)) { BoundAction(activity, item, 0).invoke() }
            }
            Unit
        }
    }
}
