/*
 * Emits the children of one list row's ConstraintLayout for a MediaItemInfo that may be null: a 44
 * dp cover, a play/pause badge over it when the row is selected, title and singer texts, and,
 * unless from is 1, a round download button on the right. Colours carry state: the title turns
 * C_A3F43D when select is true, and the singer does so when the view model's playing item has the
 * same id as this item. The download button shows either a two-layer progress ring or a static
 * icon, depending on whether the target file exists, the download progress and the startDownload
 * flag. As in the other layout classes, invoke() snapshots the helpers hash, resets the scope,
 * declares the children and calls onHelpersChanged when the hash changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.widget

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.model.MainViewModel
import com.garvovex.quick.edit.music.ui.activity.ClickAction
import com.garvovex.quick.edit.music.ui.theme.C_99FFFFFF
import com.garvovex.quick.edit.music.ui.theme.C_A3F43D
import com.garvovex.quick.edit.music.ui.theme.dp_18
import com.garvovex.quick.edit.music.ui.theme.dp_1_5
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_21
import com.garvovex.quick.edit.music.ui.theme.dp_22
import com.garvovex.quick.edit.music.ui.theme.dp_36
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_44
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.quickPanelBright
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.utils.TempPaths
import java.io.File

/**
 * Content of a music list item: cover, play state icon, title, singer and the download button.
 */
class MusicItemLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item:MediaItemInfo?,
    private val select:Boolean,
    private val viewModel:MainViewModel,
    private val from:Int,
    private val downloadFileInvoke: (MediaItemInfo?) -> Unit) {
    @Composable
    operator fun invoke() {
        // The hash is taken before reset() so it can be compared with the hash after the children
        // below are declared.
        val contentHashCode = scope.helpersHashCode
        scope.reset()
        val scope = scope
        // Five references are taken: cover, title, singer, download button and badge.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        val component5 = createRefs.component5()
        // A null item gives a null picture, which leads to the fallback cover.
        val embeddedPicture = item?.embeddedPicture
        // Bytes that cannot be decoded yield null through ?., which also selects the fallback
        // cover.
        val bitmap = if (embeddedPicture != null) {
            BitmapFactory.decodeByteArray(
                embeddedPicture,
                0,
                embeddedPicture.size,
            )?.asImageBitmap()
        } else {
            null
        }
        val painter = if (bitmap != null) BitmapPainter(bitmap) else null
        with(scope) {
            // The cover is pinned to the parent's top-start corner; size comes before clip, so the
            // full 44 dp square gets 4 dp rounded corners, and Crop fills it.
            Image(
                // fallback cover when the track has no embedded picture
                painter = painter ?: painterResource(2131820549),
                contentDescription = null,
                modifier = Modifier.constrainAs(component1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }.size(dp_44).clip(shape = RoundedCornerShape(dp_4)),
                contentScale = ContentScale.Crop
            )
            // Only the selected row gets a badge, and only when its drawable resolves.
            if (select) {
                // Reading viewModel.playStatus.value recomposes the badge on playback changes:
                // playing shows the pause icon, paused shows the play icon.
                val padding: PaddingValues
                val drawable1: Drawable?
                if (viewModel.playStatus.value) {
                    padding = PaddingValues(dp_21)
                    drawable1 = AppCompatResources.getDrawable(
                        LocalContext.current,
                        com.garvovex.quick.exoplayer.R.drawable.svg_theme_exo_play_btn_pause_normal)
                } else {
                    padding = PaddingValues(start = dp_22, top = dp_21, end = dp_20, bottom = dp_21)
                    drawable1 = AppCompatResources.getDrawable(
                        LocalContext.current,
                        com.garvovex.quick.exoplayer.R.drawable.svg_theme_exo_player_btn_play_press)
                }
                val resolvedIcon1 = Pair(padding, drawable1)
                val second = resolvedIcon1.second
                // A null drawable means no badge is drawn.
                if (second != null) {
                    Image(
                        painter = rememberDrawablePainter(second),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(component5) {
                            // centerTo places the 18 dp badge at the centre of the 44 dp cover.
                            centerTo(component1)
                        }.size(dp_18).clip(RoundedCornerShape(dp_4))
                    )
                }
            }
            // The title fills the space from 12 dp after the cover to 12 dp before the download
            // button, on one line with an ellipsis. A null item or title shows an empty string.
            Text(
                text = item?.title ?: "",
                modifier = Modifier.constrainAs(component2) {
                    width = Dimension.fillToConstraints
                    start.linkTo(component1.end, margin = 12.dp)
                    top.linkTo(parent.top)
                    end.linkTo(component4.start, margin = 12.dp)
                    bottom.linkTo(component3.top, margin = 4.dp)
                    height = Dimension.wrapContent
                },
                color = if (select) C_A3F43D else Color.White,
                fontSize = sp_14,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The singer text wraps its content between the title's start and the download
            // button's start and sits above the parent bottom. Its colour compares the playing
            // item's id with this item's id rather than using select.
            Text(
                text = item?.singer ?: "",
                modifier = Modifier.constrainAs(component3) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    top.linkTo(component2.bottom, margin = 4.dp)
                    start.linkTo(component2.start, margin = 0.dp)
                    end.linkTo(component4.start, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                },
                color = if (viewModel.playMusicItem.value?.id == item?.id) C_A3F43D else Color.White,
                fontSize = sp_12
            )
            // The download button and its file check are skipped entirely when from is 1.
            if (from != 1) {
                // The file name is built by string interpolation, so a null item or title gives
                // "null.aac" inside the music directory.
                val file = File(TempPaths.getMusicDirPath(), "${item?.title}.aac")
                // progress is null when the item or its progress state is absent; only a value of
                // exactly 1.0f counts as finished below.
                val progress = item?.downloadProgress?.value
                // The 8 dp end padding sits outside the 36 dp circle, and the 6 dp inner padding
                // leaves a 24 dp area for the ring or the icon.
                Box(
                    modifier = Modifier.padding(end = dp_8)
                        .size(dp_36)
                        .clip(CircleShape)
                        .background(color = quickPanelBright)
                        .padding(dp_6)
                        .constrainAs(component4) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }.clickable(onClick = ClickAction(downloadFileInvoke, item, 2))
                ) {
                    // The ring appears only while the file is missing, progress is not 1.0f and
                    // startDownload is true. For example, progress 0.4f draws the full 1.0f track
                    // in C_99FFFFFF with a white 0.4f ring over it.
                    if (!file.exists() && progress != 1.0f) {
                        // A startDownload that is null or false shows the static icon instead of
                        // the ring.
                        if (item?.startDownload?.value == true) {
                            CircleProgressView(
                                progress = 1.0f,
                                modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                                color = C_99FFFFFF,
                                strokeWidth = dp_1_5
                            )
                            // Missing progress is drawn as 0.
                            CircleProgressView(
                                progress = progress ?: 0.0f,
                                modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                                color = Color.White,
                                strokeWidth = dp_1_5
                            )
                        } else {
                            // The not-started branch and the finished branch below show the same
                            // drawable.
                            Image(
                                painter = painterResource(2131231229),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().fillMaxHeight()
                            )
                        }
                    } else {
                        Image(
                            painter = painterResource(2131231229),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                        )
                    }
                }
            }
        }
        // helper constraints changed: request a new measurement
        if (scope.helpersHashCode != contentHashCode) {
            onHelpersChanged()
        }
    }
}
