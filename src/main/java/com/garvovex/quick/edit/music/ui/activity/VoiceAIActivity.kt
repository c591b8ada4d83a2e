/*
 * Builds a Compose screen where the user edits text to be spoken, plays or saves it through
 * AIVoiceManager, and keeps named text templates in a database. Compose state flags
 * (templateDialog, saveTemplate, deleteDialog, selectTemplate) decide which dialogs InitViews
 * draws, and clicks flip these flags so that recomposition shows or hides each dialog. dbDataList
 * is rebuilt from the DAO while the template picker is open, and the save and delete dialogs
 * change both that list and the database. AIVoiceManager's message state is shared: the editor
 * shows it, saving a template stores it, and picking a template overwrites it.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import ad.AdControl
import ad.ChannelAdControl
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.manager.AIVoiceManager
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.dp_1
import com.garvovex.quick.edit.music.ui.theme.dp_125
import com.garvovex.quick.edit.music.ui.theme.dp_150
import com.garvovex.quick.edit.music.ui.theme.dp_400
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickLine
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickPanelBright
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.widget.AIView
import com.garvovex.quick.edit.music.widget.DialogPPTip
import com.garvovex.quick.edit.music.widget.EditDialogView
import com.garvovex.quick.edit.music.utils.ToastUtils

class VoiceAIActivity : BaseActivity() {
    companion object {
        const val DEFAULT_STATE = 0
        const val contentKey = 0
    }

    /**
     * True while the template picker is shown; the top bar action sets it, and dismissing the
     * picker, tapping any row or saving a template clears it.
     */
    @JvmField
    var templateDialog = mutableStateOf(false)
    /**
     * True while the naming dialog is shown; the placeholder card and the type-2 "add" row set it.
     */
    @JvmField
    var saveTemplate = mutableStateOf(false)
    /**
     * Pairs the dialog's visibility with the template to delete; only a long press on a type-1 row
     * sets it, and dismiss or confirm resets it to (false, null).
     */
    @JvmField
    val deleteDialog = mutableStateOf(Pair(false, null as AIVoiceTemplateInfo?))
    val adControl: AdControl = ChannelAdControl()
    /**
     * The template the user last picked; rows compare against it by createTime to decide their
     * highlight.
     */
    @JvmField
    var selectTemplate = mutableStateOf<AIVoiceTemplateInfo?>(null)

    /**
     * The three dialog composables sit outside the scaffold content, and each one draws something
     * only while its own flag is true.
     */
    @Composable
    override fun InitViews() {
        QuickToolScaffold(
            title = getString(R.string.ai_voice),
            subtitle = "把文字变成自然、清晰的语音",
            accent = quickMint,
            action = getString(R.string.my_template),
            onBack = { finish() },
            onAction = { templateDialog.value = true }
        ) {
            // The text editor comes first, with the add-template card below it; the card is drawn
            // whether or not any templates exist.
            setEditTextView()
            emptyAIVoiceTemplate()
        }
        showTemplate()
        showSaveTemplateDialog()
        showDelete()
    }

    override fun initContent() {
        // Passes this activity and an empty callback, so nothing runs here when setGoAd invokes
        // the callback.
        adControl.setGoAd(this) {
        }
    }

    // Dynamic list of AI templates
    @JvmField
    var dbDataList = mutableStateListOf<AIVoiceTemplateInfo>()

    override fun onDestroy() {
        super.onDestroy()
        // Releases the manager only after the base class has finished its own teardown.
        AIVoiceManager.release()
    }

    /**
     * The chip uses weight(1f), so the four chips in the editor row split its width equally; a
     * filled chip uses the solid colour with quickInk text, and an unfilled one uses the colour at
     * 14% alpha with text in that colour.
     */
    @JvmName("quickChipButton")
    @Composable
    fun RowScope.QuickChipButton(
        s: String,
        color: Color,
        filled: Boolean = false,
        onClick: () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(if (filled) color else color.copy(alpha = 0.14f))
                .clickable(onClick = onClick)
                .padding(vertical = 11.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = s,
                color = if (filled) quickInk else color,
                fontSize = 11.sp,
                maxLines = 1
            )
        }
    }

    // Placeholder card for adding an AI voice template.
    @JvmName("emptyAIVoiceTemplate")
    @Composable
    fun emptyAIVoiceTemplate(height: Dp = dp_150) {
        // Tapping anywhere on the card opens the save dialog, which saves the editor's current
        // text under a new name.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .height(height)
                .clip(RoundedCornerShape(14.dp))
                .background(quickPanelBright)
                .border(BorderStroke(dp_1, quickLine), RoundedCornerShape(14.dp))
                .clickable { saveTemplate.value = true }
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "＋  " + getString(R.string.add_template),
                color = quickMint,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun onAIVoiceTemplate(info: AIVoiceTemplateInfo) {
        // A type-2 row (the "add" entry) is never highlighted; every other row is highlighted when
        // its createTime equals that of the selected template.
        val selected = info.type != 2 && selectTemplate.value?.createTime == info.createTime
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .height(52.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (selected) quickMint.copy(0.1f) else quickPanelBright)
                .border(
                    BorderStroke(
                        dp_1,
                        if (selected) quickMint.copy(0.72f) else quickLine.copy(0.85f)
                    ),
                    RoundedCornerShape(14.dp)
                )
                .combinedClickable(onClick = {
                    if (info.type == 2) {
                        // The "add" row opens the naming dialog instead of selecting anything.
                        saveTemplate.value = true
                    } else {
                        // Picking a template selects it and loads its ttsContent into the editor,
                        // turning each "<s>" marker into a newline; null content clears the
                        // editor.
                        selectTemplate.value = info
                        AIVoiceManager.getMessage().value = info.ttsContent?.replace("<s>", "\n") ?: ""
                    }
                    templateDialog.value = false
                }, onLongClick = {
                    if (info.type == 1)
                        deleteDialog.value = Pair(true, info)
                })
                ,
            contentAlignment = Alignment.CenterStart
        ) {
            // Normal rows show a dot and the name, ellipsised to one line; the type-2 row shows a
            // "+" label instead.
            if (info.type != 2) Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot is mint for the selected row and line-coloured for the others.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(if (selected) quickMint else quickLine)
                )
                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = info.name ?: "",
                    textAlign = TextAlign.Start, color = quickText,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 14.sp, maxLines = 1
                )
            }
            else Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "＋",
                    color = quickMint,
                    fontSize = 18.sp
                )
                Text(
                    text = getString(R.string.add_template),
                    modifier = Modifier.padding(start = 8.dp),
                    color = quickMint,
                    fontSize = 14.sp
                )
            }
        }
    }

    // Composable function to set up the edit text view for AI Voice.
    @Composable
    fun setEditTextView() {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .background(quickPanel, RoundedCornerShape(16.dp))
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The editor is bound to the manager's message, volume and speed, so edits there
            // change the same state that playing and saving read; extInvoke calls repPlay.
            AIView(
                textSize = sp_14,
                minHeight = dp_125,
                message = AIVoiceManager.getMessage(),
                volume = AIVoiceManager.volume,
                speed = AIVoiceManager.getSpeed(),
                extInvoke = {
                    AIVoiceManager.repPlay()
                })
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Clear empties the shared message, which also empties the editor.
                QuickChipButton(getString(R.string.clear), quickMint, onClick = { AIVoiceManager.getMessage().value = "" })
                QuickChipButton(getString(R.string.add), quickMint, onClick = { AIVoiceManager.addSubtitle() })
                // The label comes from playState.value when this composes: a value of 1 shows stop
                // and any other value shows play; playVoice is called in both cases.
                QuickChipButton(
                    s = getString(if (AIVoiceManager.playState.value == 1) R.string.stop else R.string.play),
                    color = quickMint,
                    onClick = { AIVoiceManager.playVoice() })
                QuickChipButton(
                    s = getString(R.string.save),
                    color = quickMint,
                    filled = true,
                    onClick = { AIVoiceManager.save() })
            }
        }
    }

    // Composable function to display delete confirmation dialog.
    @Composable
    fun showDelete() {
        // Nothing is drawn unless the flag is set.
        if (deleteDialog.value.first) {
            val curE = deleteDialog.value.second
            DialogPPTip(
                title = getString(R.string.delete_tip),
                content = buildString {
                    append(getString(R.string.select_text) + " ")
                    append(curE?.name)
                    append('?')
                },
                canCancel = true,
                modalBackground = c_8C000000,
                onDismissRequest = { deleteDialog.value = Pair(false, null) },

                ) {
                // Confirming closes the dialog first; if the pair holds a template, it is removed
                // from the in-memory list and then deleted through the DAO.
                deleteDialog.value = Pair(false, null)
                curE?.let {
                    dbDataList.remove(it)
                    AppDataBase.instance.getAIVoiceTemplateDao().del(it)
                }
            }
        }
    }

    @Composable
    fun showSaveTemplateDialog() {
        // The dialog opens with an empty name; both cancel and dismiss only clear the flag.
        if (saveTemplate.value) EditDialogView(
            hintSavePath = getString(R.string.template_name),
            savePath = "",
            title = getString(R.string.save_template),
            editHint = getString(R.string.add_template),
            oldText = "",
            btnConfirm = getString(R.string.confirm),
            btnDirect = getString(R.string.cancel),
            directSaveClick = { saveTemplate.value = false },
            dismissListener = { saveTemplate.value = false }) { name ->
            val dao = AppDataBase.instance.getAIVoiceTemplateDao()
            // The new template is user-owned (type 1), so it can later be long-pressed for
            // deletion, and it stores the editor's text exactly as it is now.
            val templateInfo = AIVoiceTemplateInfo().apply {
                this.name = name
                type = 1
                ttsContent = AIVoiceManager.getMessage().value
            }
            // If findLike returns nothing for the name, the template is appended to the list and
            // inserted. Otherwise the list entry equal to the first match is replaced and the DAO
            // updates; when that entry is not in the list (index -1), only the database changes.
            val infoList = dao.findLike(name)
            if (infoList.isNullOrEmpty()) {
                dbDataList.add(templateInfo)
                dao.insert(templateInfo)
            } else {
                val index = dbDataList.indexOf(infoList[0])
                if (index != -1)
                    dbDataList[index] = templateInfo
                dao.update(templateInfo)
            }
            // Closing the picker as well means that the next time it opens, the list is read fresh
            // from the database.
            saveTemplate.value = false
            templateDialog.value = false
        }
    }

    @Composable
    fun showTemplate() {
        if (templateDialog.value) {
            // This runs on every composition while the picker is open, so the list is cleared and
            // refilled from findAll each time instead of growing.
            dbDataList.clear()
            val dbList = AppDataBase.instance.getAIVoiceTemplateDao().findAll()
            // The "add" row goes first only when the database holds templates; with none, the list
            // stays empty and the card under the editor is the way to add one.
            if (!dbList.isNullOrEmpty()) {
                dbDataList.add(AIVoiceTemplateInfo().apply {
                    name = getString(R.string.add_template)
                    type = 2
                })
                dbDataList.addAll(dbList)
            }
            Dialog(
                onDismissRequest = { templateDialog.value = false },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(quickPanel, RoundedCornerShape(16.dp))
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The list has a fixed height of dp_400 whatever the number of rows.
                        LazyColumn(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .height(dp_400)
                                .padding(horizontal = 16.dp)
                        ) {
                            items(
                                items = dbDataList
                            ) {
                                onAIVoiceTemplate(it)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Finds the first entry whose getShowType() equals type and passes it to the callback. A null
     * list or no match passes null and shows the lan_err toast. For example, with entries whose
     * show types are "x" and "y" and type "y", q is 1 and the callback receives the second entry.
     * The callback's return value is ignored.
     */
    fun findLanguageByShowType(
        list: List<BaseLanguageInfo>?,
        type: String,
        isNull: (BaseLanguageInfo?) -> Any
    ) {
        val q = list?.indexOfFirst {
            it.getShowType() == type
        } ?: -1
        if (-1 == q) {
            isNull.invoke(null)
            ToastUtils.show(getString(R.string.lan_err))
        } else {
            // q is not -1 here, so list is non-null and q is a valid index.
            isNull.invoke(list?.get(q))
        }
    }
}
