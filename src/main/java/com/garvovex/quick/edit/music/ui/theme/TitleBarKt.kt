/*
 * Compose title bars for the app's screens, built around one shared back button.
 * TitleBarBackButton draws a circular back icon inside a larger tap area and calls navigationClick
 * when tapped. SetMediaTitleBar places that button at the start, with a centered title and an
 * optional subtitle. SetTitleBar fills its width with a background color, adds a centered title,
 * and can show a clickable action text at the end.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R

/**
 * The outer box is a 52 by 48 tap target. It holds a 32 circle of 10 percent white, which holds a
 * 20 icon rotated by rotation degrees. Because indication is null, taps show no ripple.
 */
@Composable
fun TitleBarBackButton(
    modifier: Modifier = Modifier,
    rotation: Float = 0f,
    navigationClick: () -> Unit
) {

    // Passing an explicit interaction source to clickable requires keeping one instance across
    // recompositions, which remember does here.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, so an align from the parent acts on the whole button.
    // Padding is applied before size and clickable, so the dp_8 start gap is outside the tap area.
    val modifierBack = modifier
        .padding(start = dp_8)
        .size(width = dp_52, height = dp_48)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { navigationClick() }
        )

    Box(modifier = modifierBack, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(dp_32)
                .background(color = Color.White.copy(alpha = 0.1f), shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back_vector),
                contentDescription = null,
                modifier = Modifier
                    .size(dp_20)
                    .rotate(rotation)
            )
        }
    }
}

@Composable
fun SetMediaTitleBar(
    title: String,
    subtitle: String,
    navigationClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Passing 270 rotates the back drawable 270 degrees clockwise, which turns the arrow a
        // different way than in SetTitleBar, where the default 0 is used.
        TitleBarBackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            rotation = 270f,
            navigationClick = navigationClick
        )
        // The horizontal padding uses the same dp_52 as the back button's width, keeping the
        // centered text clear of it.
        Column(
            modifier = Modifier
                .padding(horizontal = dp_52)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = sp_14,
                textAlign = TextAlign.Center
            )
            // With an empty subtitle only the title is drawn, so the bar is shorter.
            if (subtitle.isNotEmpty())
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(dp_2),
                    color = c_99FFFFFF,
                    fontSize = sp_12,
                    textAlign = TextAlign.Center
                )
        }
    }
}

/**
 * The actionText default reads the string resource when the function is called without that
 * argument.
 */
@Composable
fun SetTitleBar(
    title: String,
    backgroundColor: Color = quickInk,
    actionColor: Color = Color.White,
    actionText: String = Utils.getApp().getString(R.string.audio_include_save),
    showAction: Boolean = true,
    actionClick: () -> Unit = {},
    navigationClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        TitleBarBackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            navigationClick = navigationClick
        )
        // The title fills the width minus dp_50 on each side and is centered in that space.
        Text(
            text = title,
            modifier =  Modifier
                .padding(horizontal = dp_50)
                .fillMaxWidth()
                .align(Alignment.Center),
            color = Color.White,
            fontSize = sp_16,
            textAlign = TextAlign.Center
        )
        // When showAction is false, actionClick is never reachable.
        if (showAction) {
            // Here clickable comes before padding, so the dp_14 padding is part of the tap area.
            // Unlike the back button, this uses the default click indication.
            Text(
                text = actionText,
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .clickable(onClick = { actionClick() })
                    .padding(all = dp_14),
                color = actionColor,
                fontSize = sp_16,
                textAlign = TextAlign.Center
            )
        }
    }
}
