/*
 * Draws one row of a music list inside a ConstraintLayout scope: a 44 dp item icon, a title and a
 * grey description placed by remembered constraint objects, and an end slot that holds either a
 * tappable icon or a zero-width divider. The end slot takes the rightIcon ref in both cases, so
 * the title and description constraints that name it can still resolve. In long-edit mode the end
 * icon reflects the select state, and a selected row with a counter gets a small white numbered
 * badge. The helpers hash check reports constraint helper changes to the caller.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.ThemeColors
import com.garvovex.quick.edit.music.ui.theme.ThemeDimens
import com.garvovex.quick.edit.music.utils.MusicUtils

@Composable
internal fun ConstraintLayoutScope.MusicListItemContent(
    name: String?,
    desc: String?,
    showMore: Boolean,
    longEdit: MutableState<Boolean>?,
    select: MutableState<Boolean>?,
    moreIcon: Int,
    moreClick: () -> Unit,
    num: MutableState<Int>?,
    onHelpersChanged: () -> Unit,
) {
    // Read before reset so that the check at the end covers everything built in between.
    val __tempHelpersHashCode = helpersHashCode
    reset()
    // All five refs are created every time, so the set of refs does not depend on showMore or on
    // selection.
    val (leftIcon, title, artist, rightIcon, numTv) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.svg_music_item_icon),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(leftIcon) {}
            .size(ThemeDimens.dp_44),
    )
    Text(
        text = MusicUtils.replaceCachePath(name ?: ""),
        modifier = Modifier.constrainAs(title, remember(artist, leftIcon, rightIcon) { MusicListItemConstraints1(artist, leftIcon, rightIcon) }),
        color = Color.White,
        fontSize = ThemeDimens.sp_14,
        style = TextStyle(lineBreak = LineBreak.Paragraph, hyphens = Hyphens.None)
    )
    Text(
        text = desc ?: "",
        modifier = Modifier.constrainAs(artist, remember(title, rightIcon) { MusicListItemConstraints2(title, rightIcon) }),
        color = ThemeColors.c_9E9E9E,
        fontSize = ThemeDimens.sp_12
    )
    if (showMore) {
        Image(
            painter = painterResource(id = if (longEdit?.value == true) {
                if (select?.value == true) R.drawable.svg_ls_item_select else R.drawable.svg_ls_item_unselect
            } else {
                moreIcon
            }),
            contentDescription = null,
            modifier = Modifier.constrainAs(rightIcon) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }.size(ThemeDimens.dp_38).padding(ThemeDimens.dp_8).clickable(onClick = remember(moreClick) { SwitchedAction(moreClick, 0) }::invoke),
            contentScale = ContentScale.FillWidth,
        )
    } else {
        // The zero-width divider keeps the rightIcon ref linked in the same way, so the
        // constraints that reference rightIcon have a target even when no icon is shown.
        Divider(modifier = Modifier.constrainAs(rightIcon) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }.width(ThemeDimens.dp_0))
    }
    // The badge needs both a true select and a non-null num, so a selected row with a null num
    // shows no badge.
    if (select?.value == true && num != null) {
        Box(
            modifier = Modifier
                .constrainAs(numTv) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }.size(ThemeDimens.dp_16)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(ThemeDimens.dp_4)
                ), contentAlignment = Alignment.Center) {
            Text(
                text = num.value.toString(),
                color = ThemeColors.c_242424,
                fontSize = ThemeDimens.sp_10,
                textAlign = TextAlign.Center,
                modifier = Modifier
            )
        }
    }
    if (__tempHelpersHashCode != helpersHashCode)
        onHelpersChanged()
}
