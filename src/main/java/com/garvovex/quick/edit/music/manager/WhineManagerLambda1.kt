/*
 * Renders a floating vertical panel of four buttons (play, show, record and setting) and sends
 * each tap to WhineManager. Each button reads one Boolean flag on WhineManager on every
 * composition, and that flag picks the button's icon and label colour. The show, record and
 * setting handlers flip their flag first and then call the matching WhineManager method, so that
 * method runs after the flag has its new value. Play leaves all state handling to
 * WhineManager.playVoice and never touches playState here.
 */
package com.garvovex.quick.edit.music.manager

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.sp_9
import com.huawei.hms.audioeditor.ui.R

/**
 * The handlers are public and are passed to the buttons as function references, so code outside
 * the panel can call them to act like a tap.
 */
object WhineManagerLambda1 {
    fun onSettingClick() {
        // Flipping the flag before showSettingFloat matters: the panel reads this same flag to
        // highlight the setting button. Reversing the two steps would make showSettingFloat run
        // while the flag still holds its old value.
        WhineManager.settingWhinePanel.value = WhineManager.settingWhinePanel.value.not()

        WhineManager.showSettingFloat()
    }

    fun onPlayClick() {
        // playState is not changed here, so the play button's pause/play look follows whatever
        // playVoice does to it.
        WhineManager.playVoice()
    }

    fun onRecordClick() {
        // Same order as the setting handler: the flag is toggled first, then showRecordingView is
        // called. A tap that finds the flag false leaves it true.
        WhineManager.recordWhinePanel.value = WhineManager.recordWhinePanel.value.not()

        WhineManager.showRecordingView()
    }

    fun onShowWhineClick() {
        // The show flag drives both this toggle and the highlight of the second button, so the two
        // always agree.
        WhineManager.showWhinePanel.value = WhineManager.showWhinePanel.value.not()

        WhineManager.showWhineFloat()
    }

    /** Floating panel with play, show, record and setting buttons; the active one is highlighted. */
    @Composable
    operator fun invoke() {
        // The outer column draws the translucent c_8C000000 background with corners rounded by
        // dp_10. The buttons stack from the top in this fixed order: play, show, record, setting.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.background(
                c_8C000000,
                RoundedCornerShape(dp_10)
            )
        ) {
            // Each button column is dp_20 wide and has dp_6 of vertical padding. The clickable
            // modifier sits on the whole column, so a tap on either the icon or the label fires
            // the handler.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .width(dp_20)
                    .padding(horizontal = 0.dp, vertical = dp_6)
                    .clickable(onClick = ::onPlayClick)
            ) {
                // playState alone chooses the label, the icon and the colour. When it is true, the
                // button shows the pause label, the stop icon and c_A3F43D; when it is false, it
                // shows the play label, the play icon and white.
                val name = if (WhineManager.playState.value) {
                    // Labels come from the application context through Utils, while drawables come
                    // from LocalContext.current.
                    Utils.getApp().getString(R.string.pause)
                } else {
                    Utils.getApp().getString(R.string.play_hf)
                }
                val drawable = if (WhineManager.playState.value) {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.suspension_icon_stop)
                } else {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.suspension_icon_play)
                }
                val color = if (WhineManager.playState.value) {
                    c_A3F43D
                } else {
                    Color.White
                }
                Image(painter = rememberDrawablePainter(drawable), contentDescription = null)
                Text(
                    name,
                    modifier = Modifier.padding(
                        top = dp_4
                    ), color = color, fontSize = sp_9
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .width(dp_20)
                    .padding(horizontal = 0.dp, vertical = dp_6)
                    .clickable(onClick = ::onShowWhineClick)
            ) {
                // Only the icon and the colour depend on showWhinePanel. The label below is the
                // same text in both states.
                val drawable = if (WhineManager.showWhinePanel.value) {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.edit_suspension_02_select)
                } else {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.edit_suspension_02)
                }
                val color = if (WhineManager.showWhinePanel.value) {
                    c_A3F43D
                } else {
                    Color.White
                }
                Image(painter = rememberDrawablePainter(drawable), contentDescription = null)
                // The label text stays fixed; the highlight shows only through the colour and the
                // icon.
                val name = Utils.getApp().getString(R.string.show_whine)
                Text(
                    name,
                    modifier = Modifier.padding(
                        top = dp_4
                    ), color = color, fontSize = sp_9
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .width(dp_20)
                    .padding(horizontal = 0.dp, vertical = dp_6)
                    .clickable(onClick = ::onRecordClick)
            ) {
                // When recording is active, the button swaps to the recording icon and turns
                // c_A3F43D; otherwise it shows the plain record icon in white.
                val drawable = if (WhineManager.recordWhinePanel.value) {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.suspension_icon_recording)
                } else {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.audio_record)
                }
                val color = if (WhineManager.recordWhinePanel.value) {
                    c_A3F43D
                } else {
                    Color.White
                }
                Image(painter = rememberDrawablePainter(drawable), contentDescription = null)
                val name = Utils.getApp().getString(R.string.click_recoder)
                Text(
                    name,
                    modifier = Modifier.padding(
                        top = dp_4
                    ), color = color, fontSize = sp_9
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .width(dp_20)
                    .padding(horizontal = 0.dp, vertical = dp_6)
                    .clickable(onClick = ::onSettingClick)
            ) {
                // Unlike the other three buttons, the active colour here is WhineFloatGreen, which
                // is resolved from this package, not c_A3F43D.
                val color = if (WhineManager.settingWhinePanel.value) {
                    WhineFloatGreen
                } else {
                    Color.White
                }
                // settingWhinePanel is read again here to pick the icon, so the icon and the
                // colour switch together when the flag changes.
                val drawable = if (WhineManager.settingWhinePanel.value) {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.whine_setting)
                } else {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.audio_setting)
                }
                Image(painter = rememberDrawablePainter(drawable), contentDescription = null)
                val name = Utils.getApp().getString(R.string.setting)
                Text(
                    name,
                    modifier = Modifier.padding(
                        top = dp_4
                    ), color = color, fontSize = sp_9
                )
            }
        }
    }
}
