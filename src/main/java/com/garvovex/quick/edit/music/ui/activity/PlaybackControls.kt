@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.ui.activity

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.quick.edit.music.ui.theme.dp_36
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.utils.TimeUtils
import com.garvovex.quick.edit.music.widget.customSeekBar
import com.garvovex.quick.exoplayer.R

@Composable
fun
    /**
     * Must run inside a ConstraintLayout. The helper hash is captured before reset and compared at
     * the end, so callers learn when the constraint helpers changed.
     */
    ConstraintLayoutScope.PlaybackControls(
    onHelpersChanged: () -> Unit,
    durationTime: MutableLongState,
    fromUserState : MutableState<Boolean>,
    progressState: MutableLongState,
    progressInvoke : (Long) -> Unit,
    onSeekTo: (Long) -> Unit,
    activity: MediaPlayerActivity,
    playStatus: MutableState<Boolean>
) {
    // 保存当前布局的引用哈希码
    val currentHashCode = this.helpersHashCode

    // 重置约束布局
    this.reset()

    // 创建布局所需引用
    val (
        videoPlaybackSlider,
        textStart,
        textEnd,
        layoutRef
    ) = createRefs()

    // 渲染进度条组件
    customSeekBar(
        modifier = Modifier.constrainAs(
            ref = videoPlaybackSlider,
            constrainBlock = SliderConstraint(guideRef = textStart)
        ),
        sliderValue = durationTime,
        fromUserState = fromUserState,
        progressState = progressState,
        initialValue = 0,
        progressInvoke = progressInvoke,
        onSeekTo = onSeekTo
    )

    // 渲染开始时间文本
    Text(
        text = TimeUtils.formatShortDuration(progressState.longValue),
        modifier = Modifier.constrainAs(
            ref = textStart,
            constrainBlock = StartTextConstraint(
                anchor = videoPlaybackSlider,
                reference = layoutRef
            )
        ),
        color = Color.White,
        fontSize = sp_12
    )

    // 渲染结束时间文本
    Text(
        text = TimeUtils.formatShortDuration(durationTime.value),
        modifier = Modifier.constrainAs(
            ref = textEnd,
            constrainBlock = TopEndConstraint(
                anchorRef = textStart,
                endRef = videoPlaybackSlider
            )
        ),
        color = Color.White,
        fontSize = sp_12
    )

    // 渲染控制按钮行
  Row(
        modifier = Modifier.constrainAs(
            ref = layoutRef,
            constrainBlock = ControlRowConstraint(
                anchor = textStart,
                topRef = videoPlaybackSlider
            )
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 循环模式按钮
        val context = LocalContext.current
        // The icon resource id comes from activity.repeatMode, so changing the repeat mode
        // recomposes this icon.
        val loopPainter = rememberDrawablePainter(
            AppCompatResources.getDrawable(context, activity.repeatMode.intValue)
        )
      // Remembered so the same interaction source survives recomposition. A null indication
      // removes the click ripple on every button here.
      val loopInteractionSource = remember{ MutableInteractionSource() }

        Image(
            painter = loopPainter,
            contentDescription = null,
            modifier = Modifier
                .height(dp_36)
                .width(dp_36)
                .padding(dp_8)
                .clickable( interactionSource = loopInteractionSource, indication = null,
                  onClick = remember(activity){ DeferredActionTask(activity, 0) }
                )

        )

        // 上一首按钮
        val prevPainter = rememberDrawablePainter(
            AppCompatResources.getDrawable(context, R.drawable.exo_play_btn_pre_press)
        )
      // The click lambda is remembered once, so each recomposition keeps the same handler
      // instance.
      val prevInteractionSource = remember{ MutableInteractionSource() }
      Image(
            painter = prevPainter,
            contentDescription = null,
            modifier = Modifier
                .height(dp_36)
                .width(dp_36)
                .padding(dp_8)
                .clickable(
                     interactionSource = prevInteractionSource,
                    indication = null,
                  onClick = remember{ PreviousAction }
                )
        )

        // Reading playStatus here ties this row's recomposition to play state, which swaps the
        // centre icon.
        val isPlaying = playStatus.value
        // Shows the pause icon while playing and the play icon while paused.
        val resId = if (isPlaying) {
            AppCompatResources.getDrawable(LocalContext.current,R.drawable.exo_play_btn_pause_normal)
        } else {
            AppCompatResources.getDrawable(LocalContext.current,R.drawable.exo_play_btn_play_press)
        }

        // 使用 resId 加载图像并创建 Image 组件
        val painter = rememberDrawablePainter(resId)
      val playInteractionSource = remember{ MutableInteractionSource() }
      // Unlike its siblings, this button has no padding, so the icon fills the whole dp_36 box.
      Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .height(dp_36)
                .width(dp_36)
                .clickable(
                     interactionSource = playInteractionSource,
                    indication = null,
                  onClick = remember{ StopToneAction.INSTANCE }::invoke
                )
        )

        // 下一首按钮
        val nextPainter = rememberDrawablePainter(
            AppCompatResources.getDrawable(context, R.drawable.exo_play_btn_next_press)
        )
      // Next-track button, built the same way as the previous button.
      val nextInteractionSource = remember { MutableInteractionSource() }
      Image(
            painter = nextPainter,
            contentDescription = null,
            modifier = Modifier
                .height(dp_36)
                .width(dp_36)
                .padding(dp_8)
                .clickable(
                     interactionSource = nextInteractionSource,
                    indication = null,
                  onClick = remember{ StopTuneAction.INSTANCE }::invoke
                )
        )
        // Close button; its handler is CloseAction.
        val cancel = rememberDrawablePainter(
            AppCompatResources.getDrawable(context, R.drawable.svg_cancel)
        )
      val cancelInteractionSource = remember{ MutableInteractionSource() }
        Image(
            painter = cancel,
            contentDescription = null,
            modifier = Modifier
                .height(dp_36)
                .width(dp_36)
                .padding(dp_8)
                .clickable(
                     interactionSource = cancelInteractionSource,
                    indication = null,
                  onClick = remember{ CloseAction }
                )
        )
    }

    // 检查布局是否发生变化
    if (this.helpersHashCode != currentHashCode) {
        // Called during composition whenever reset and the new references changed the helper set,
        // so the owner can react to the new constraints.
        onHelpersChanged()
    }
}
