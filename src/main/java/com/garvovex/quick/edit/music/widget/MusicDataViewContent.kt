/*
 * Lays out one music entry inside a ConstraintLayout scope: a column of two white text lines on
 * the start side, and a 60 dp picture pinned to the parent's end and centered vertically. The
 * picture is decoded from the embedded bytes when that works, and otherwise comes from a bundled
 * drawable. The scope's helpers hash is read before reset and compared at the end, so the caller
 * learns through onHelpersChanged when building the constraints changed the helpers.
 */
package com.garvovex.quick.edit.music.widget

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.ThemeColors
import com.garvovex.quick.edit.music.ui.theme.ThemeDimens
import com.garvovex.quick.edit.music.utils.MusicUtils

@Composable
internal fun ConstraintLayoutScope.MusicDataViewContent(
    embeddedPicture: ByteArray?,
    titleText: String,
    descText: String,
    onHelpersChanged: () -> Unit,
) {
    // Read before reset so that the check at the end covers everything built in between.
    val __tempHelpersHashCode = helpersHashCode
    // Clears the scope's earlier references so that createRefs starts again on each composition.
    reset()
    val (title, image) = createRefs()
    Column(
        modifier = Modifier
            .padding(start = ThemeDimens.dp_17)
            .constrainAs(title, remember(image) { MusicDataViewConstraints1(image) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = MusicUtils.replaceCachePath(titleText),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = ThemeDimens.sp_14,
            textAlign = TextAlign.Start
        )
        // A 10 dp tall gap between the title and the description; only its height matters.
        Box(
            modifier = Modifier
                .height(ThemeDimens.dp_10)
                .background(ThemeColors.c_TRANSFORM)
        )
        Text(
            text = MusicUtils.replaceCachePath(descText),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = ThemeDimens.sp_14,
            textAlign = TextAlign.Start
        )
    }
    val modifier = Modifier
        .padding(
            start = ThemeDimens.dp_4,
            top = ThemeDimens.dp_12,
            end = ThemeDimens.dp_26,
            bottom = ThemeDimens.dp_12
        )
        .size(ThemeDimens.dp_60)
        .constrainAs(image) {
            // Linking both top and bottom to the parent centers the picture vertically at the end
            // edge.
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    Image(
        painter = if (embeddedPicture?.isNotEmpty() == true) {
            // The smart cast makes the array non-null here, and an empty array never reaches
            // decodeByteArray because isNotEmpty is checked first.
            val byteArray = embeddedPicture
            // Decoding returns null for bytes that are not an image, and the elvis then falls back
            // to the default icon.
            BitmapFactory.decodeByteArray(
                byteArray,
                0,
                byteArray.size
            )?.asImageBitmap()?.let { BitmapPainter(it) }
                ?: painterResource(id = R.drawable.svg_music_dark_icon)
        } else {
            painterResource(id = R.drawable.svg_music_dark_icon)
        },
        contentDescription = null,
        modifier = if (embeddedPicture.isNullOrEmpty()) {
            modifier
        } else {
            // Clipping depends only on whether bytes are present, not on whether they decoded, so
            // bytes that fail to decode still show the default icon with 4 dp rounded corners.
            modifier.clip(RoundedCornerShape(ThemeDimens.dp_4))
        },
        contentScale = ContentScale.Crop,
    )
    // The callback runs only when the hash changed.
    if (__tempHelpersHashCode != helpersHashCode)
        onHelpersChanged()
}
