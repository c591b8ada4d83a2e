/*
 * Builds the Compose pieces of a per-song "more" sheet, plus helpers that set an audio file as a
 * system tone. LocalMusicMoreTabView opens a dialog anchored to the bottom of the screen and owns
 * one PagerState and one coroutine scope. TabsLayout and HorizontalViewPager share that
 * PagerState, so tapping a tab animates the pager and swiping changes which tab is highlighted.
 * The grids draw tiles from the lists built by getEditControl and getMoreList, and each MusicTools
 * carries its key or code to the click callbacks. The non-Compose functions at the end take their
 * context from Utils.getApp(), so they run without an Activity; setRingtone writes on the IO
 * dispatcher and reports the result by toast.
 */
package com.garvovex.quick.edit.music.widget

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseComposeDialog
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.DefaultToneManager
import com.garvovex.quick.edit.music.ui.theme.dp_1
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_14
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.ui.theme.dp_36
import com.garvovex.quick.edit.music.ui.theme.dp_38
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_78
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickInkElevated
import com.garvovex.quick.edit.music.ui.theme.quickLine
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickPanelBright
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.ui.theme.sp_10
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds a new list on every call and reads every label from the app's resources, so labels follow
 * the current locale. The second argument is a fixed key string per tool, and the order of the add
 * calls is the order of tiles in the four-column grid.
 */
fun getEditControl(): ArrayList<MusicTools> {
    return arrayListOf<MusicTools>().apply {
        // Most tools pass their title string again as the fourth argument; only remake, volume and
        // denoise pass a separate description resource.
        add(MusicTools(Utils.getApp().getString(R.string.audio_cut), "MAIN", R.drawable.control_cut, Utils.getApp().getString(R.string.audio_cut)))
        add(MusicTools(Utils.getApp().getString(R.string.remake_music), "CHANGE_MUSIC", R.drawable.control_remake, Utils.getApp().getString(R.string.remake_music_desc)))
        add(MusicTools(Utils.getApp().getString(R.string.duration_capture), "DURATION_CAPTURE", R.drawable.control_capture, Utils.getApp().getString(R.string.duration_capture)))
        add(MusicTools(Utils.getApp().getString(R.string.extract_track), "EXTRACT_VOICE_MUSIC", R.drawable.control_extract, Utils.getApp().getString(R.string.extract_track)))
        add(MusicTools(Utils.getApp().getString(R.string.volume_audio), "VOLUME_MUSIC", R.drawable.qc_ic_function_volume, Utils.getApp().getString(R.string.volume_audio_desc)))
        add(MusicTools(Utils.getApp().getString(R.string.splice), "SPACE_RENDER", R.drawable.control_splice, Utils.getApp().getString(R.string.splice)))
        add(MusicTools(Utils.getApp().getString(R.string.fade), "FADE_IN_MUSIC", R.drawable.control_fade, Utils.getApp().getString(R.string.fade_in_music)))
        add(MusicTools(Utils.getApp().getString(R.string.denoise_audio), "NOISE_REDUCTION_MUSIC", R.drawable.qc_ic_function_noise, Utils.getApp().getString(R.string.denoise_audio_desc)))
        add(MusicTools(Utils.getApp().getString(R.string.audio_metadata), "AUDIO_METADATA", R.drawable.control_metadata, Utils.getApp().getString(R.string.audio_metadata)))
        add(MusicTools(Utils.getApp().getString(R.string.tab_lyric), "LYRIC_MAKE", R.drawable.qc_ic_function_lyric, Utils.getApp().getString(R.string.tab_lyric)))
        add(MusicTools(Utils.getApp().getString(R.string.speed_and_pitch), "SPEED_AND_PITCH", R.drawable.control_speed_and_pitch, Utils.getApp().getString(R.string.speed_and_pitch)))
        add(MusicTools(Utils.getApp().getString(R.string.text_up), "UPEND", R.drawable.control_upend, Utils.getApp().getString(R.string.text_up)))
    }
}

/**
 * The codes "0" to "5" are strings. The six entries fill three rows of the two-column grid in
 * MusicMoreControlView, and unlike getEditControl no entry passes a fourth argument.
 */
fun getMoreList(): Array<MusicTools> {
    val list = arrayOf<MusicTools>(
        MusicTools(Utils.getApp().getString(R.string.ringtone), "0", R.drawable.qc_ic_set_as_ringtone_48),
        MusicTools(Utils.getApp().getString(R.string.alarm_tone), "1", R.drawable.qc_ic_k_alarm_48),
        MusicTools(Utils.getApp().getString(R.string.notification_tone), "2", R.drawable.qc_ic_set_as_notification_48),
        MusicTools(Utils.getApp().getString(R.string.tone_phone), "3", R.drawable.qc_ic_set_as_controct_48),
        MusicTools(Utils.getApp().getString(R.string.tone_alarm), "4", R.drawable.qc_ic_tone_alarm),
        MusicTools(Utils.getApp().getString(R.string.tone_notification), "5", R.drawable.qc_ic_tone_notification)
    )

    return list
}

@Composable
fun EditControlView(
    info: MusicInfo,
    editInvoke: (MusicTools, MusicInfo) -> Unit,
    dismiss: () -> Unit
) {
    // The list is rebuilt on each recomposition and also serves as one of the keys of the remember
    // below.
    val editControl = getEditControl()
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.heightIn(max = 300.dp), // 动态高度
        contentPadding = PaddingValues(//内边距
            horizontal = dp_4, vertical = dp_14
        ), // 内边距
        horizontalArrangement = Arrangement.spacedBy(dp_8), // 项间水平间距
        verticalArrangement = Arrangement.spacedBy(dp_8), // 项间垂直间距
        content = remember(editControl, editInvoke, info, dismiss) {
            // The grid content lambda is cached and rebuilt only when a key compares unequal to
            // its previous value. Because lambdas usually compare by identity, a caller that
            // passes new lambda instances on every recomposition rebuilds the content each time.
            ModeSwitchLambda(editControl, editInvoke, info, dismiss)
        } // 项目内容
    )
}


@Composable
internal fun LocalMusicMoreTabView(
    info: MusicInfo,
    shareInvoke: (MusicInfo) -> Unit,
    renameInvoke: (MusicInfo) -> Unit,
    deleteInvoke: (MusicInfo) -> Unit,
    editInvoke: (MusicTools, MusicInfo) -> Unit,
    dismiss: () -> Unit,
) {
    // The page-count lambda of rememberPagerState returns the size of this list, so adding a title
    // here also adds a pager page.
    val tabs = listOf(
        Utils.getApp().getString(R.string.tab_control),
        Utils.getApp().getString(R.string.tab_ringtone)
    )

    // 记住选项卡状态
    val pagerState = rememberPagerState { tabs.size }

    // 协程作用域
    val coroutineScope = rememberCoroutineScope()
    // The background and the clip use the same rounded-top shape, so nothing drawn by the pages
    // paints outside the top corners. Gravity.BOTTOM anchors the sheet at the screen bottom, and
    // onDismiss forwards to the caller's dismiss.
    BaseComposeDialog(
        Modifier
            .fillMaxWidth()
            .background(
                quickInkElevated,
                RoundedCornerShape(topStart = dp_20, topEnd = dp_20)
            )
            .clip(
                RoundedCornerShape(
                    topStart = dp_20, topEnd = dp_20
                )
            ),
        Gravity.BOTTOM,
        onDismiss = { dismiss() }
    ) {
        // 展示选项卡内容
        LocalMusicMoreTabContent(
            tabs = tabs,
            pagerState = pagerState,
            coroutineScope = coroutineScope,
            info = info,
            editInvoke = editInvoke,
            dismiss = dismiss,
            shareInvoke = shareInvoke,
            renameInvoke = renameInvoke,
            deleteInvoke = deleteInvoke
        )(this)
    }
}

/**
 * A horizontal tile with the icon box on the left and a title of up to two lines. A null icon
 * falls back to the volume drawable, and a null title becomes empty text.
 */
@Composable
fun MoreActionItem(
    tools: MusicTools,
    core: () -> Unit
) {
    // The clip comes before the background and border, so the fill follows the 14dp corners.
    // Clickable comes before padding, so the whole 78dp row, padding included, takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dp_78)
            .clip(RoundedCornerShape(dp_14))
            .background(quickPanel)
            .border(
                BorderStroke(dp_1, quickLine.copy(alpha = 0.55f)),
                RoundedCornerShape(dp_14)
            )
            .clickable(onClick = core)
            .padding(horizontal = dp_10),
        verticalAlignment = Alignment.CenterVertically, // 垂直居中对齐
        horizontalArrangement = Arrangement.Start, // 水平起始对齐
    ) {
        Box(
            modifier = Modifier
                .size(dp_36)
                .clip(RoundedCornerShape(dp_12))
                .background(quickPanelBright),
            contentAlignment = Alignment.Center,
        ) {
            // 小图标（Leading Content）
            Image(
                painter = painterResource(id = tools.icon ?: R.drawable.qc_ic_function_volume),
                contentDescription = tools.title ?: "",
                modifier = Modifier
                    .size(dp_24),
                contentScale = ContentScale.Fit
            )
        }

        // 标题文本（Headline Content）
        Text(
            text = tools.title ?: "",
            modifier = Modifier
                .padding(start = dp_8),
            color = quickText,
            fontSize = sp_12,      // 文字大小
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * HorizontalPagerContent draws each page and receives the pager scope together with the page
 * index. The page count comes from the PagerState passed in.
 */
@Composable
fun HorizontalViewPager(
    pagerState: PagerState,
    info: MusicInfo,
    editInvoke: (MusicTools, MusicInfo) -> Unit,
    dismiss: () -> Unit,
    shareInvoke: (MusicInfo) -> Unit,
    renameInvoke: (MusicInfo) -> Unit,
    deleteInvoke: (MusicInfo) -> Unit
) {
    HorizontalPager(
        state = pagerState,
        // Called from a lambda: the class gets no JVM bridge for its composable supertype.
        pageContent = { page ->
            HorizontalPagerContent(
                info = info,
                editInvoke = editInvoke,
                dismiss = dismiss,
                shareInvoke = shareInvoke,
                renameInvoke = renameInvoke,
                deleteInvoke = deleteInvoke
            )(this, page)
        }
    )

}


@Composable
fun MusicMoreControlView(
    info: MusicInfo,
    shareInvoke: (MusicInfo) -> Unit,
    renameInvoke: (MusicInfo) -> Unit,
    deleteInvoke: (MusicInfo) -> Unit,
    dismiss: () -> Unit
) {
    val path = info.path ?: ""
    // The File is built once per composition and shared by every tile in the grid.
    val file = File(path)
    val moreList = getMoreList()
    // The grid has two columns for the six getMoreList entries. MusicMoreItemContent draws each
    // cell, using the cell's index into moreList.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.heightIn(max = 300.dp), // 动态高度
        contentPadding = PaddingValues(//内边距
            horizontal = dp_4, vertical = dp_14
        ), // 内边距
        horizontalArrangement = Arrangement.spacedBy(dp_8), // 项间水平间距
        verticalArrangement = Arrangement.spacedBy(dp_8), // 项间垂直间距
        content = {
            items(moreList.size) { index ->
                MusicMoreItemContent(moreList, shareInvoke, info, dismiss, renameInvoke, deleteInvoke, file)(this, index)
            }
        } // 项目内容
    )
}

/**
 * Shows a platform Dialog. Dismissing it by back press or an outside touch only writes false to
 * fileState; whoever reads that state decides when the dialog leaves composition.
 */
@Composable
fun RingtoneView(
    pair: Pair<File, MediaItemInfo>,
    fileState: MutableState<Boolean>,
    deleteInvoke: (File) -> Unit,
    download: (File) -> Unit
) {
    // The pair's first value is the audio file and its second value is the media info. Both are
    // passed to RingtoneDialogContent together with fileState.
    val audioFile = pair.first
    val ringtoneInfo = pair.second
    Dialog(
        onDismissRequest = { fileState.value = false },//监听或触摸外部 控制打开
        // Called from a lambda: the class gets no JVM bridge for its composable supertype.
        content = {
            RingtoneDialogContent(
                audioFile,
                fileState,
                { deleteInvoke(it) },
                ringtoneInfo
            )()
        }
    )
}

/**
 * A vertical tile whose icon is recoloured at runtime to the theme text colour. The tinted bitmap
 * is cached per icon resource id.
 */
@Composable
fun SetToolsItem(
    item: MusicTools,
    invoke: (MusicTools) -> Unit
) {
    val intValue = item.icon ?: R.drawable.qc_ic_function_volume
    val context = LocalContext.current
    // The tint is computed once per resource id. The loop visits every pixel, so a 48×48 icon
    // costs 2,304 iterations, but only on the first composition with that id.
    val tintedBitmap: Bitmap? = remember(intValue) {
        val srcBitmap = BitmapFactory.decodeResource(context.resources, intValue)
        // decodeResource returns null for resources it cannot decode as a bitmap, such as vector
        // drawables. A null result selects the painterResource fallback further down.
        if (srcBitmap == null) return@remember null

        // Bitmaps decoded by BitmapFactory are immutable by default. The mutable ARGB_8888 copy is
        // what allows setPixels later, and it fixes the channel layout that getPixels reads.
        val bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // One packed ARGB Int per pixel, stored row by row. The stride equals the width, so rows
        // have no padding between them.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        // Compose colour channels are floats from 0 to 1. Scaling by 255 and rounding gives the
        // 0–255 ints that Color.argb expects; for example, 0.9 becomes 230.
        val targetR = (quickText.red * 255f).roundToInt()
        val targetG = (quickText.green * 255f).roundToInt()
        val targetB = (quickText.blue * 255f).roundToInt()

        for (i in pixels.indices) {
            val c = pixels[i]
            val a = android.graphics.Color.alpha(c)
            // Fully transparent pixels are skipped and stay transparent in the copy.
            if (a == 0) continue

            // Brightness becomes alpha; the colour is replaced by the text colour.
            val r = android.graphics.Color.red(c)
            val g = android.graphics.Color.green(c)
            val b = android.graphics.Color.blue(c)
            // The brightest channel stands for the pixel's lightness, so a pure red pixel and a
            // pure white pixel both count as full brightness.
            val maxch = maxOf(r, g, b).toFloat()

            val invOffset = 20f
            val invRange = 235f
            // A channel maximum of 20 or less maps to 0 and 255 maps to 1, with a linear scale
            // between. For example, a maximum of 137 gives (137−20)/235 ≈ 0.498.
            val lum = ((maxch - invOffset) / invRange).coerceIn(0f, 1f)

            // Alpha is scaled by that factor, so an opaque pixel with a maximum of 137 gets alpha
            // of about 127. Dark pixels fade out and white ones stay opaque.
            val newA = (a * lum).roundToInt()

            pixels[i] = android.graphics.Color.argb(newA, targetR, targetG, targetB)
        }

        // Writes the recoloured pixels back into the same mutable copy, which becomes the
        // remembered value.
        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        bitmap
    }

    // Uses the same card styling as MoreActionItem but stacked vertically. The click lambda is
    // remembered per invoke and item, so the clickable modifier gets the same instance while both
    // stay unchanged.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(dp_78)
            .clip(RoundedCornerShape(dp_14))
            .background(quickPanel)
            .border(
                BorderStroke(dp_1, quickLine.copy(alpha = 0.55f)),
                RoundedCornerShape(dp_14)
            )
            .clickable(
                onClick = remember(invoke, item) {
                    { invoke(item) }
                }
            )
            .padding(horizontal = dp_4, vertical = dp_8),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(dp_36)
                .clip(RoundedCornerShape(dp_12))
                .background(quickPanelBright),
            contentAlignment = Alignment.Center,
        ) {
            // Both branches draw at 36dp and fill the whole icon box, unlike the 24dp icon in
            // MoreActionItem.
            if (tintedBitmap != null) {
                Image(
                    painter = BitmapPainter(tintedBitmap.asImageBitmap()),
                    contentDescription = null,
                    modifier = Modifier.size(dp_36),
                    contentScale = ContentScale.Fit
                )
            } else {
                Image(
                    painter = painterResource(id = intValue),
                    contentDescription = null,
                    modifier = Modifier.size(dp_36),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // A single line with ellipsis keeps long titles inside the fixed 78dp tile height.
        Text(
            text = item.title.toString(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dp_6),
            color = quickText,
            fontSize = sp_10,      // 文字大小
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

}


// 自定义选项卡布局
@Composable
fun TabsLayout(
    tabs: List<String>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
) {
    // A segmented control in which every tab has weight 1, so the tabs split the width equally.
    // Selection is read from pagerState.currentPage, so it updates after a swipe as well as after
    // a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dp_14))
            .background(quickPanel)
            .border(
                BorderStroke(dp_1, quickLine.copy(alpha = 0.75f)),
                RoundedCornerShape(dp_14)
            )
            .padding(dp_4),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 循环生成每个选项卡
        tabs.forEachIndexed { index, title ->
            // 判断当前页是否被选中
            val selected = pagerState.currentPage == index
            // One interaction source per tab, remembered by its call position in the loop. With
            // indication set to null there is no press ripple, and only the mint background marks
            // the selected tab.
            val interactionSource = remember { MutableInteractionSource() }

            // 创建选项卡项
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(dp_38)
                    .clip(RoundedCornerShape(dp_10))
                    .background(if (selected) quickMint else Color.Transparent)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(pagerState, coroutineScope, index) {
                            { coroutineScope.launch { pagerState.animateScrollToPage(index) } }
                        } // 点击时切换页面
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The selected tab switches to dark ink so the text contrasts with the mint fill.
                Text(
                    text = title,
                    color = if (selected) quickInk else quickTextMuted,
                    fontSize = sp_14
                )
            }
        }
    }
}


/**
 * Posts an event keyed "SHOW_INTERSTITIAL_AD" on LiveEventBus before every toast, whatever the
 * code. It then picks the label by tone code: PHONE and ALARM get their own names, and every other
 * code gets the notification label.
 */
internal fun setToast(i: Int) {
    LiveEventBus.get("SHOW_INTERSTITIAL_AD", Any::class.java)
        .post("SHOW_INTERSTITIAL_AD")

    if (i == DefaultToneManager.ToneTarget.PHONE.code) {
        ToastUtils.show(
            Utils.getApp().getString(
                R.string.set_success,
                Utils.getApp().getString(R.string.tone_phone)
            )
        )
    } else if (i == DefaultToneManager.ToneTarget.ALARM.code) {
        ToastUtils.show(
            Utils.getApp().getString(
                R.string.set_success,
                Utils.getApp().getString(R.string.tone_alarm)
            )
        )
    } else {
        ToastUtils.show(
            Utils.getApp().getString(
                R.string.set_success,
                Utils.getApp().getString(R.string.tone_notification)
            )
        )
    }
}


// Returns true when the caller should stop: the file is missing or write-settings permission is being requested.
fun checkWriteAccess(file: File): Boolean {
    val app = Utils.getApp()
    // There are three outcomes. An existing file with permission already granted returns false, so
    // the caller continues. An existing file without permission opens the settings screen and
    // returns true. A missing file shows a toast and returns true.
    if (file.exists()) {
        if (!requestWriteSettings(app)) return false
    } else {
        ToastUtils.show(R.string.audio_file_not_exist)
        return true
    }
    return true
}

// Opens the system screen for granting WRITE_SETTINGS when it is not granted yet.
fun requestWriteSettings(app: Application): Boolean {
    // canWrite checks the special WRITE_SETTINGS access, which cannot be requested through the
    // normal runtime permission dialog.
    if (!Settings.System.canWrite(app)) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package URI opens this app's own settings page instead of the list of all apps.
        val uri = Uri.parse("package:" + app.packageName)
        intent.data = uri
        // NEW_TASK is required because the intent is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
        // Returns true as soon as the screen is launched; it does not wait for the user's choice.
        return true
    }
    return false
}

fun setRingtone(file: File, i: Int) {
    // fromCode returns null for codes it does not map. In that case the error toast is shown and
    // nothing is launched.
    val target = DefaultToneManager.ToneTarget.fromCode(i) ?: run {
        ToastUtils.show(R.string.set_ringtone_error)
        return
    }
    // A new scope is created for each call and is not tied to any lifecycle, so the write and the
    // toast still run if the screen that started them goes away.
    CoroutineScope(Dispatchers.Main).launch {
        // The tone write runs off the main thread; the toast follows on Main with its result.
        val result = withContext(Dispatchers.IO) {
            DefaultToneManager.apply(Utils.getApp(), file, target)
        }
        // Any result other than Failed counts as success and goes to setToast with the original
        // code, which also posts the bus event.
        if (result is DefaultToneManager.ApplyResult.Failed) {
            ToastUtils.show(result.reason)
            return@launch
        }
        setToast(i)
    }
}
