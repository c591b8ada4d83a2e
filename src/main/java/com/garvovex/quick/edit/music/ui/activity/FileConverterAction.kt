/*
 * Maps action codes to the file converter screen's handlers: closing it, toggling the filter
 * panel, adding a custom filter name, and searching. A search builds an Aho-Corasick matcher from
 * the checked filter names, stores it on the activity, then walks external storage on the IO
 * dispatcher.
 */
package com.garvovex.quick.edit.music.ui.activity

import ahocorasick.AhoCorasick
import android.content.res.Resources
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.bean.MusicFilterInfo
import com.garvovex.quick.edit.music.manager.FileConversionFilterPolicy
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Qa11_2

class FileConverterAction(
    val activity: FileConverterActivity,
    val action: Int,
) : Callbacks.ZeroArgCallback {
    override fun invoke(): Any {
        when (action) {
            0 -> activity.finish()
            1 -> activity.showFilter.value = true
            2 -> activity.showFilter.value = false
            3 -> {
                val name = activity.customFilterInput.value.trim()
                // The policy judges the trimmed name against the names already listed; an accepted
                // name goes to the top of the list and clears the input.
                if (FileConversionFilterPolicy.canAddCustomName(name, activity.filterData.map { it.name })) {
                    activity.filterData.add(0, MusicFilterInfo(name))
                    activity.customFilterInput.value = ""
                } else if (name.isNotEmpty()) {
                    val message = try {
                        Qa11_2.formatSafely(Utils.getApp().getString(2132084050))
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                        // If the string resource is missing, the toast shows the resource id as
                        // text.
                        2132084050.toString()
                    }
                    ToastUtils.show(message)
                }
            }

            else -> {
                val checkedValues = FileConversionFilterPolicy.selectedNames(activity.filterData)
                when {
                    // With nothing checked, or with searchName non-empty, the panel stays open and
                    // no walk starts.
                    checkedValues.isEmpty() -> ToastUtils.show(2132084060)
                    activity.searchName.value.isNotEmpty() ->
                        ToastUtils.show(2132084132)
                    else -> {
                        // Previous results are cleared before the walk starts.
                        activity.data.clear()
                        val acRoot = AhoCorasick()
                        acRoot.addPatterns(checkedValues)
                        // Fail links are built only after every pattern has been added.
                        acRoot.buildFailLinks()
                        activity.ac = acRoot
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.walkFileTree(Environment.getExternalStorageDirectory())
                            activity.searchName.value = ""
                        }
                        activity.showFilter.value = false
                    }
                }
            }
        }
        return Unit
    }
}
