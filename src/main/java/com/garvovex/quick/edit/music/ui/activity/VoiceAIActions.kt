/*
 * Runs one of three handlers for the AI voice screen, chosen once by the mode passed at
 * construction. Each takes a single untyped argument and casts it to what its mode expects.
 * Language selection and template saving write to AIVoiceManager and the app database, and the
 * list mode builds lazy list rows from the activity's dbDataList. An argument of the wrong type
 * for the mode fails with a ClassCastException.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.manager.AIVoiceManager
import com.garvovex.quick.edit.music.utils.ToastUtils

/**
 * One-argument callbacks of the AI voice screen, selected by [modeType]:
 * 0 selects a language, 1 saves the current settings as a template under the given name,
 * anything else fills the template list.
 */
class VoiceAIActions(
    private val activity: VoiceAIActivity,
    private val modeType: Int
) : (Any?) -> Any {
    override fun invoke(param: Any?): Any =
        when (modeType) {
            0 -> {
                // The nullable cast lets null through to the error toast, but a non-null argument
                // of another type throws.
                val value = param as BaseLanguageInfo?
                if (value == null) {
                    ToastUtils.show(activity.getString(R.string.error_data))
                } else {
                    AIVoiceManager.selectLanguage.value = value
                }
                Unit
            }

            1 -> {
                val name = param as String
                // The template stores the current time first, then the selected language and style
                // (null when unset), the volume, the speed and the given name.
                AppDataBase.getInstance().getAIVoiceTemplateDao().insert(
                    AIVoiceTemplateInfo(
                        System.currentTimeMillis(),
                        AIVoiceManager.selectLanguage.value?.getShowType(),
                        AIVoiceManager.selectStyle.value?.getShowType(),
                        AIVoiceManager.volume.value,
                        AIVoiceManager.getSpeed().value,
                        name,
                        1
                    )
                )
                // Both flags are cleared only after the insert, which closes the save prompt and
                // the template dialog.
                activity.saveTemplate.value = false
                activity.templateDialog.value = false
                ToastUtils.show(R.string.successful_save)
                Unit
            }

            else -> {
                val scope = param as LazyListScope
                if (activity.dbDataList.isEmpty()) {
                    // Called from a lambda: the class gets no JVM bridge for its composable supertype.
                    scope.items(1, itemContent = { VoiceAIEmptyTemplateItem(activity)(this, it) })
                } else {
                    // Adds one row per saved template, with no key and a null content type for
                    // each row.
                    scope.items(
                        activity.dbDataList.size,
                        null,
                        contentType = { null },
                        itemContent = { index -> activity.onAIVoiceTemplate(activity.dbDataList[index]) },
                    )
                }
            }
        }
}
