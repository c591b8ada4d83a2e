/*
 * Lists saved editing drafts from two stores, the app database's composeBeatDao (type 1) and the
 * audio editor SDK's draft list (type 2). Each is wrapped in a DraftDbInfo and merged into one
 * observable history list. getHistoryData rebuilds that list on an IO coroutine and swaps it in on
 * the main thread, and InitHistoryView draws one card per entry. Three Pair states hold each
 * dialog's visibility flag and its target draft, and writing them triggers recomposition. Rename
 * and delete route by type to the matching store and then reload the list.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.base.LocalComponentFragment
import com.garvovex.quick.edit.music.bean.DraftDbInfo
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.ui.theme.QuickMediaListCard
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.NumberFormats
import com.garvovex.quick.edit.music.widget.DialogEditTip
import com.garvovex.quick.edit.music.widget.DialogPPTip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

/**
草稿箱页面
 **/
class DraftFragment : LocalComponentFragment() {
    /**
     * 是否展开编辑框
     * false 关闭
     * true 开启
     */
    val expandState2 = mutableStateOf(Pair<Boolean, DraftDbInfo?>(false, null))
    /**
     * Rename dialog state: first is visibility, second the draft to rename; cancel, dismiss and
     * confirm all reset it to (false, null).
     */
    val editNameDialog = mutableStateOf(Pair<Boolean, DraftDbInfo?>(false, null))
    /**
     * Read by InitHistoryView; getHistoryData only ever clears and refills it on the main thread.
     */
    var history = mutableStateListOf<DraftDbInfo>()
    val permissionManager = CommonPermissionManager()
    /**
     * Delete dialog state read by showDeleteDialog; closing keeps the draft in the pair and only
     * lowers the flag.
     */
    val deleteDialog = mutableStateOf(Pair<Boolean, DraftDbInfo?>(false, null))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before InitViews composes permissionManager.PermissionDialogs().
        permissionManager.register(this)
    }

    /**
     * Builds a fresh list with database drafts first and SDK drafts after, then sorts it, so each
     * load replaces the whole list instead of appending to it.
     */
    fun getHistoryData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val data: ArrayList<DraftDbInfo> = ArrayList()
            val list = AppDataBase.getInstance().composeBeatDao.findAll()
            // When findAll gives null, no type-1 drafts are added.
            list?.forEach {
                val info = DraftDbInfo()
                info.beat = it
                info.type = 1
                info.draftUpdateTime = it.updateTime
                // A missing fileName becomes an empty string, so draftName is never null.
                info.draftName = it.fileName ?: ""
                info.draftDuration = it.draftDuration
                info.draftId = it.draftId
                data.add(info)
            }
            // If getDraftList returns null, the coroutine returns early, so the history list
            // is left as it was.
            val defaultMusicProjectDataList = HAEUIManager.getInstance().getDraftList() ?: return@launch
            defaultMusicProjectDataList.forEach {
                val info = DraftDbInfo()
                info.editMusic = it
                info.type = 2
                info.draftUpdateTime = it.draftUpdateTime
                info.draftName = it.draftName
                info.draftSize = it.draftSize
                info.draftDuration = it.draftDuration
                info.draftId = it.draftId
                data.add(info)
            }
            // sortBy is ascending and stable, so update times 300, 100, 200 come out as 100, 200,
            // 300, which lists the oldest draft first.
            if (data.size > 1) data.sortBy {
                it.draftUpdateTime
            }
            // Snapshot state is changed on the main thread; clear then addAll replaces the
            // contents in one step.
            withContext(Dispatchers.Main) {
                history.clear()
                history.addAll(data)
            }
        }
    }

    @Composable
    override fun InitViews() {
        // Because getHistoryData is called from composition, every recomposition of InitViews
        // starts another load.
        MainView()
        showDeleteDialog()
        getHistoryData()
        permissionManager.PermissionDialogs()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes.
        getHistoryData()
    }

    @Composable
    fun initHistoryItem(entity: DraftDbInfo) {
        val durationShow = LocalMusicUtils.formatShortDuration(entity.draftDuration)
        // Size text: 0 bytes gives an empty string, a negative size formats -1.0, and any other
        // size is divided by 1048576, so 5242880 bytes becomes 5.0 formatted through
        // NumberFormats.format followed by "M ".
        val size = if (entity.draftSize == 0L) "" else NumberFormats.format.format(
            if (entity.draftSize < 0) -1.0
            else entity.draftSize.toDouble() / (1024 * 1024)
        ) + "M "
        // The size text comes first, then the update time in year.month.day hour:minute form.
        val timeString = size + TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm").format(Date(entity.draftUpdateTime))
        // The card's more button opens OperationDialog for this entry through expandEdit.
        QuickMediaListCard(
            entity.draftName, "$timeString  $durationShow",
            onClick = DraftItemAction(entity, this, 2), onMoreClick = { expandEdit(entity) }
        )
    }

    private fun expandEdit(entity: DraftDbInfo) {
        expandState2.value = Pair(true, entity)
    }

    private fun closeExpand() {
        expandState2.value = Pair(false, null)
    }

    @Composable
    fun MainView() {
        Column(Modifier
            .background(quickInk)
            .fillMaxWidth()
            .fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            QuickSelectionHeader(getString(R.string.my_source), "最近保存的编辑项目", onBack = DraftFragmentAction(this@DraftFragment, 0))
            InitHistoryView()
            OperationDialog()
            ShowRenameDialog()
        }
    }

    @Composable
    fun OperationDialog() {
        val (operationExpanded, info) = expandState2.value
        if (operationExpanded) {
            // Dismissing lowers the flag but keeps the draft; closeExpand clears both.
            Dialog(onDismissRequest = { expandState2.value = Pair(false, info) }) {
                OperationDialogContent(info, this)()
            }
        }
    }

    @Composable
    fun ShowRenameDialog() {
        val (operationExpanded, info) = editNameDialog.value
        if (operationExpanded) {
            DialogEditTip(title = getString(R.string.rename), message = getString(R.string.enter_new_name),
                negativeBtnText = getString(R.string.cancel),
                msgEditText = info?.draftName ?: ""
                , onNegativeBtn = { editNameDialog.value = Pair(false, null) },
                onDismiss = { editNameDialog.value = Pair(false, null) },
                onPositiveBtn = { renameDraft(info, it) })
        }
    }

    /**
     * Type 1 sets the beat's fileName and writes it through the DAO, and type 2 asks HAEUIManager
     * to rename by draftId with an empty callback. Null info or any other type changes nothing but
     * still reloads the list and closes both dialogs.
     */
    fun renameDraft(info: DraftDbInfo?, it: String) {
        if (info?.type == 1) {
            val beat = info.beat
            beat?.fileName = it
            val composeBeatDao = AppDataBase.getInstance().composeBeatDao
            if (beat != null) composeBeatDao.update(beat)
        } else if (info?.type == 2) {
            HAEUIManager.getInstance().updateProjectName(info?.draftId, it) { }
        }
        getHistoryData()
        closeExpand()
        editNameDialog.value = Pair(false, null)
    }

    fun deleteDraft(info: DraftDbInfo?) {
        // Hides the delete dialog and the operation dialog before the store is touched.
        deleteDialog.value = Pair(false, info)
        closeExpand()
        if (info?.type == 1) {
            val composeBeatDao = AppDataBase.getInstance().composeBeatDao
            info.beat?.let { composeBeatDao.delete(it) }
        } else if (info?.type == 2) {
            // deleteDrafts takes a list of ids, so the single id is wrapped in a one-element list.
            val list: MutableList<String?> = ArrayList<String?>()
            list.add(info?.draftId)
            HAEUIManager.getInstance().deleteDrafts(list) { }
        }
        getHistoryData()
    }

    @Composable
    fun showDeleteDialog() {
        val (b, info) = deleteDialog.value
        if (b) {
            val t1 = getString(R.string.delete)
            // The message is the delete and draft strings, a space, the name and a question mark;
            // a null name is concatenated as the text "null".
            val data = t1 + getString(R.string.draft) + ' ' + info?.draftName + '?'

            DialogPPTip(title = t1,
                content = data,
                confirmText = t1,
                cancelText = getString(R.string.cancel),
                onGoSetting = { deleteDraft(info) },
                onDismissRequest = {
                    deleteDialog.value = Pair(false, info)
                }
            )
        }
    }

    @Composable
    fun InitHistoryView() {
        LazyColumn(Modifier
            .padding(start = dp_12, top = dp_4, end = dp_12, bottom = dp_12)
            .fillMaxSize(), verticalArrangement = Arrangement.spacedBy(dp_12)) {
            // Entries are shown in history's sorted order.
            items(history) {
                initHistoryItem(it)
            }
            // The placeholder row is added only when there are no drafts at all.
            if (history.isEmpty()) item { HistoryItemContent(this@DraftFragment)(this, 0) }
        }
    }
}
