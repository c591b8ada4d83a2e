/*
 * Scans external storage for files whose names contain any of the filter names, and lists them so
 * one can be opened for conversion. onInitLazyData starts walkFileTree on an IO coroutine. For
 * each file it runs the matcher ac over the file name, then switches to the main thread to add
 * hits to data and to update searchName, which renderScanPreview shows. The filter dialog lists
 * filterData and hands the list and ac to FileConversionFilterPolicy when a name is deleted.
 * Because searchName, data, filterData and showFilter are Compose state, any change to them
 * redraws the screen.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.base.BaseComposeDialog
import com.garvovex.quick.edit.music.bean.MusicFilterInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.FileConversionFilterPolicy
import com.garvovex.quick.edit.music.manager.FileConversionItemFactory
import com.garvovex.quick.edit.music.ui.theme.QuickColors
import com.garvovex.quick.edit.music.ui.theme.QuickDimens
import com.garvovex.quick.edit.music.ui.theme.QuickMediaListCard
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.utils.TimeFormatUtils
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ahocorasick.AhoCorasick

class FileConverterActivity : BaseActivity() {
    /**
     * Time in milliseconds when the scan path was last shown. It starts at 0, so the first file
     * scanned always passes the 150 ms check.
     */
    var lastScanTime = 0L

    /**
     * Path shown under the header. An empty value hides the preview, which is why it is cleared
     * once the walk ends.
     */
    val searchName = mutableStateOf("")
    /**
     * Matched files in the order they were found, appended only on the main thread.
     */
    val data = mutableStateListOf<MusicInfo>()
    val showLoading = mutableStateOf(false)
    val customFilterInput = mutableStateOf("")
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this list is
     * already filled with the default names when the init block below builds ac from it.
     */
    val filterData = mutableStateListOf<MusicFilterInfo>().apply {
        addAll(FileConversionFilterPolicy.defaultNames().map { MusicFilterInfo(it) })
    }
    val showFilter = mutableStateOf(false)
    /**
     * Declared without a value, so it must be assigned in the init block before any scan runs.
     */
    var ac: AhoCorasick

    init {
        // Matcher over the filter names, used to pick out files by name while scanning
        ac = AhoCorasick().apply {
            addPatterns(filterData.map { it.name })
            // Called once, after all patterns are added, because the automaton's fail links depend
            // on the full pattern set.
            buildFailLinks()
        }
    }

    @Composable
    override fun InitViews() {
        // Puts the header and scan preview at the top, with the result list taking the remaining
        // height through weight(1f).
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(quickInk),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            QuickSelectionHeader(
                title = getString(R.string.title_convert_file),
                subtitle = "选择需要转换的音频文件",
                actionText = getString(R.string.filter_setting),
                actionContainerColor = quickInk,
                onBack = { finish() },
                onAction = { showFilter.value = true },
            )
            renderScanPreview()
            renderConversionList(
                modifier = Modifier.weight(1f),
            )
        }
        // The dialog and loading overlay sit outside the Column, so they are not part of its
        // top-to-bottom layout.
        renderFilterDialog()
        renderLoadingOverlay()
    }

    /**
     * Left empty because the whole screen is built in InitViews.
     */
    override fun initContent() {}

    override fun onInitLazyData() {
        super.onInitLazyData()
        // Walking the whole storage tree runs on IO so listing directories never blocks the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            walkFileTree(Environment.getExternalStorageDirectory())
            // Runs when the walk returns, whether it finished or stopped because the activity was
            // finishing, and hides the preview.
            searchName.value = ""
        }
    }

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.color_1A1A1A)

    private fun scanStorageWithChunks() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result from listFiles becomes an empty list, so no slice is launched.
            val files = Environment.getExternalStorageDirectory().listFiles()?.toList().orEmpty()
            // Splits the top-level entries into about ten slices scanned in parallel
            files.chunked((files.size / 10).coerceAtLeast(1)).forEach { chunk ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // With 25 entries the slice size is 25/10 = 2, giving 13 slices. With 5
                    // entries, 5/10 = 0 is raised to 1, giving 5 one-entry slices, each walked in
                    // its own coroutine.
                    chunk.forEach { this@FileConverterActivity.walkFileTree(it) }
                }
            }
        }
    }

    // Depth-first walk; the shown path is refreshed at most every 150 ms
    suspend fun walkFileTree(file: File) {
        // Entries waiting to be visited. Taking from the end makes the walk depth-first.
        val stack = ArrayDeque<File>().apply {
            addLast(file)
        }
        // Checking isFinishing on each pass lets the walk stop soon after the screen is closed.
        while (stack.isNotEmpty() && !isFinishing) {
            val current = stack.removeLast()
            if (current.isDirectory) {
                // Directories are only expanded and never matched. An unreadable directory returns
                // null from listFiles and adds nothing.
                current.listFiles()?.let(stack::addAll)
                continue
            }
            val now = System.currentTimeMillis()
            // If a path was last shown at 900 ms, a file reached at 1000 ms is skipped (100 <
            // 150), but one reached at 1050 ms is shown.
            if (now - lastScanTime >= 150) {
                // Compose state is written on the main thread, while the walk itself stays on the
                // IO dispatcher.
                withContext(Dispatchers.Main) {
                    searchName.value = current.absolutePath
                }
                lastScanTime = now
            }
            // A fresh list is used for each file. Only the file name is searched, not its
            // directories, and any number of hits adds the file once.
            val hits = arrayListOf<String>()
            ac.search(current.name, hits)
            if (hits.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    data.add(FileConversionItemFactory.create(current))
                }
            }
        }
    }

    @Composable
    fun renderConversionList(modifier: Modifier) = LazyColumn(
        modifier = modifier
            .padding(
                start = QuickDimens.dp_12,
                top = QuickDimens.dp_4,
                end = QuickDimens.dp_12,
                bottom = QuickDimens.dp_12,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(QuickDimens.dp_12),
    ) {
        // Reading the state list here means each new hit appears as a new row.
        items(data) { info ->
            renderConversionRow(info)
        }
    }

    @Composable
    fun renderConversionRow(info: MusicInfo) {
        // A null path becomes an empty File. Per java.io.File, lastModified returns 0 for a file
        // that does not exist.
        val file = File(info.path.orEmpty())
        QuickMediaListCard(
            title = info.path.orEmpty(),
            subtitle = "${info.fileSize}   ${TimeFormatUtils.formatDate(file.lastModified())}",
            iconRes = R.drawable.ic_all_music,
            // Opens the file in the format converter.
            onClick = { FileConverterActionHandler(this@FileConverterActivity, 2).invoke(info) },
            onMoreClick = {},
            showMore = false,
        )
    }

    @Composable
    fun renderFilterDialog() {
        // The dialog is composed only while showFilter is true. Dismissing it clears the flag,
        // which removes it.
        if (showFilter.value) {
            BaseComposeDialog(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(QuickDimens.dp_16)),
                widthFraction = 0.85f,
                onDismiss = {
                    showFilter.value = false
                }
            ) {
                LazyColumn {
                    items(filterData) { info ->
                        val builtIn = FileConversionFilterPolicy.isBuiltIn(info.name)
                        // The click is wired only to the delete button, so it closes the dialog
                        // and then passes the whole list, the matcher and the chosen entry to
                        // updateWhitelist.
                        renderFilterOption(info, builtIn) {
                            showFilter.value = false
                            FileConversionFilterPolicy.updateWhitelist(filterData, ac, info)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun renderFilterOption(info: MusicFilterInfo, builtIn: Boolean, onClick: () -> Unit) = Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = QuickColors.c_EFEFEF,
                shape = RoundedCornerShape(QuickDimens.dp_8),
            )
            .padding(horizontal = QuickDimens.dp_12, vertical = QuickDimens.dp_10),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checked state is read from info.select. The new value from the checkbox is
            // ignored, and updateSelectionTag decides the result.
            Checkbox(
                checked = info.select.value,
                onCheckedChange = {
                    FileConversionFilterPolicy.updateSelectionTag(info)
                },
                modifier = Modifier.size(QuickDimens.dp_20),
                colors = CheckboxDefaults.colors(
                    checkedColor = quickMint,
                    uncheckedColor = QuickColors.c_C4C4C4,
                    checkmarkColor = Color.White,
                )
            )
            Text(
                text = info.name,
                modifier = Modifier
                    .padding(start = QuickDimens.dp_12),
                color = if (info.select.value) QuickColors.c_333333 else QuickColors.c_7E7E7E,
                fontSize = QuickDimens.sp_15,
                fontWeight = if (info.select.value) FontWeight.Medium else FontWeight.Normal,
            )
            // Built-in names get this badge, while other names get the delete button below, so
            // each row shows exactly one of the two.
            if (builtIn) {
                Text(
                    text = getString(R.string.filter_builtin),
                    modifier = Modifier
                        .padding(start = QuickDimens.dp_8)
                        .background(
                            color = quickMint.copy(alpha = 0.1f),
                            shape = RoundedCornerShape(QuickDimens.dp_4),
                        )
                        .padding(horizontal = QuickDimens.dp_6, vertical = QuickDimens.dp_2),
                    color = quickMint,
                    fontSize = QuickDimens.sp_11,
                )
            }
        }
        if (!builtIn) {
            Box(
                modifier = Modifier
                    .size(QuickDimens.dp_32)
                    .background(
                        color = QuickColors.c_C4C4C4.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(QuickDimens.dp_16),
                    )
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_settings_delete),
                    contentDescription = getString(R.string.filter_delete),
                    modifier = Modifier.size(QuickDimens.dp_16),
                )
            }
        }
    }

    @Composable
    fun renderLoadingOverlay() {
        if (showLoading.value) {
            // DialogViewLoading is shown only while showLoading is true.
            DialogViewLoading()
        }
    }

    @Composable
    fun renderScanPreview() {
        val path = searchName.value
        // An empty path shows nothing. A long path is cut to three lines with an ellipsis inside
        // the 48 dp height.
        if (path.isNotEmpty()) {
            Text(
                text = path,
                modifier = Modifier
                    .padding(start = QuickDimens.dp_14, end = QuickDimens.dp_14)
                    .height(QuickDimens.dp_48),
                color = Color.White,
                fontSize = QuickDimens.sp_12,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }
}
