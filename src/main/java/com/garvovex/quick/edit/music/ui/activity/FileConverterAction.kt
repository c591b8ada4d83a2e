package com.garvovex.quick.edit.music.ui.activity

import android.content.res.Resources
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.QbEcho_2
import com.blankj.utilcode.util.QbFlow_2
import com.garvovex.quick.edit.music.bean.MusicFilterInfo
import com.garvovex.quick.edit.music.manager.FileConversionFilterPolicy
import kotlinx.coroutines.Dispatchers

class FileConverterAction(
    val activity: FileConverterActivity,
    val action: Int,
) : Callbacks.ZeroArgCallback {
    override fun invoke(): Any {
        when (action) {
            0 -> activity.finish()
            1 -> activity.showAddFilterDialog.value = true
            2 -> activity.showAddFilterDialog.value = false
            3 -> {
                // The name is trimmed first. An accepted name goes to the front of the list and
                // the input is cleared.
                val name = activity.customFilterInput.value.trim()
                if (FileConversionFilterPolicy.canAddCustomName(name, activity.filterData.map { it.name })) {
                    activity.filterData.add(0, MusicFilterInfo(name))
                    activity.customFilterInput.value = ""
                } else if (name.isNotEmpty()) {
                    val message = try {
                        kotlin.jvm.internal.Qa11_2.q_fx_40(QbEcho_2.getApp().getString(2132084050), null)
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                        // If the string is missing, the resource id's digits are shown instead.
                        2132084050.toString()
                    }
                    QbFlow_2.q_fx_10(message, 0)
                }
            }

            else -> {
                val checkedValues = FileConversionFilterPolicy.selectedNames(activity.filterData)
                when {
                    // Scanning needs at least one selected name and an empty search box.
                    checkedValues.isEmpty() -> QbFlow_2.q_fx_11(2132084060)
                    activity.searchName.value.isNotEmpty() ->
                        QbFlow_2.q_fx_11(2132084132)
                    else -> {
                        // Old results are cleared before the new scan fills data.
                        activity.data.clear()
                        val acRoot = AhoCorasick.Automaton()
                        acRoot.addPatterns(checkedValues)
                        // Fail links are built after all patterns are added and before the
                        // automaton is published to activity.ac.
                        acRoot.buildFailLinks()
                        activity.ac = acRoot
                        // The scan runs on the IO dispatcher. The filter panel is hidden right
                        // away, without waiting for the scan.
                        CoroutineUtils.Builders.launch(
                            activity.lifecycleScope,
                            Dispatchers.IO,
                            null,
                            `FileConverterActivity$startFormatScan$1`(activity, null),
                            2,
                        )
                        activity.showFilter.value = false
                    }
                }
            }
        }
        return Unit
    }
}
