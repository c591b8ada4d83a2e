/*
 * Draws the player screen inside a BoxWithConstraints. Children are stacked in call order, so a
 * full-size cover ImageView sits at the bottom, the lyric layout is drawn over it, and a column
 * holding the title bar goes on top. The ImageView is created once and reloaded by
 * MediaPlayerActivity.initView whenever MPlayer.currentMediaItem changes. The lyric lines, tone,
 * slide animation, title and artist come in as constructor state and are passed through to
 * LyricLayout and SetMediaTitleBar.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.blankj.utilcode.util.BarUtils
import com.garvovex.quick.edit.music.media3.PlaybackAction
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.ui.theme.SetMediaTitleBar
import com.garvovex.quick.edit.music.ui.theme.dp_40
import com.garvovex.quick.edit.music.utils.pxToDp
import com.garvovex.quick.edit.music.widget.lyric.LyricLayout

/** Player screen content: cover background, lyrics and the title bar on top. */
class PlayerBoxContent(
    val listState: LazyListState,
    val slideAnimatable: Animatable<*, *>,
    val lyricState: MutableState<List<LyricLine>>,
    val toneState: MutableState<*>,
    val titleState: MutableState<*>,
    val artistState: MutableState<*>,
    val activity: MediaPlayerActivity,
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // 播放背景
        val context = LocalContext.current
        // remember keeps a single ImageView across recompositions, so the AndroidView factory and
        // initView both work on the view that is actually on screen.
        val imageView = remember {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        val value = MPlayer.currentMediaItem
        // Keyed on the current item, the effect runs on first composition and runs again only when
        // the item changes, cancelling any load still in flight.
        LaunchedEffect(value) {
            MediaPlayerActivity.initView(context, imageView)
        }
        AndroidView(
            factory = { imageView },
            modifier = Modifier.fillMaxSize()
        )

        // The box's own constraints are passed on, so the lyric layout gets the space measured for
        // this box. Its other inputs are wrapped in small action objects built from toneState and
        // slideAnimatable.
        LyricLayout(
            Modifier.padding(vertical = dp_40).fillMaxSize(),
            listState,
            { ActivityLambdaAction(slideAnimatable, 2).invoke() as Long },
            lyricState,
            this@Content.constraints,
            PlaybackAction(13),
            StateAction(toneState, 0),
            StateAction(toneState, 1),
            StateValueAction(toneState, 3),
            StateValueAction(toneState, 4)
        )

        // The status bar height is in pixels and is converted with pxToDp, so the title bar starts
        // just below that height.
        Column(modifier = Modifier.padding(top = pxToDp(BarUtils.getStatusBarHeight()))) {
            // 标题栏（固定在顶部）
            SetMediaTitleBar(
                titleState.value.toString(),
                artistState.value.toString(),
                ActivityLambdaAction(activity, 3)::invoke
            )
        }
    }
}
