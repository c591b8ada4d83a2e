/*
 * Emits the children of an outer ConstraintLayout for one track: a title across the top, extension
 * and size tags below it, an optional speed tag, a rotatable square cover, and beside the cover a
 * nested ConstraintLayout filled by MusicControlRowLayout. Data comes only from constructor
 * parameters. The MutableState and MutableLongState ones are shared with the caller, so reading
 * them here recomposes this content when they change, while the lambdas carry user actions back.
 * invoke() must run inside the content lambda that owns scope: it snapshots the helpers hash,
 * resets the scope, declares the constrained children, and then compares the hash.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package com.garvovex.quick.edit.music.widget

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import com.blankj.utilcode.util.FileUtils
import com.garvovex.quick.edit.music.ui.activity.ClickAction
import com.garvovex.quick.edit.music.ui.theme.C_A3F43D
import com.garvovex.quick.edit.music.ui.theme.C_E605DD92
import com.garvovex.quick.edit.music.ui.theme.dp_0_5
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.ui.theme.sp_14

/**
 * Content of the music control constraint layout: title, file extension and size tags,
 * optional speed tag, cover image and the nested playback controls.
 */
class MusicControlLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val mTitle:String,
    private val speedInvoke:((Float) -> Unit)?,
    private val value:Float,
    private val embeddedPicture: ByteArray?,
    private val parentWidthPx:MutableState<Int>,
    private val parentWidthDp:MutableState<Dp>,
    private val titleStr:String,
    private val mb:String,
    private val speedF:MutableState<Float>,
    private val durationTime:MutableLongState,
    private val fromUserState:MutableState<Boolean>,
    private val progressState:MutableLongState,
    private val progressInvoke:(Long) -> Unit,
    private val onSeekTo:(Long) -> Unit,
    private val rewInvoke:() -> Unit,
    private val playStatus:MutableState<Boolean>,
    private val playInvoke:() -> Unit,
    private val ffwdInvoke:() -> Unit
    ) {
    /**
     * Reads parentWidthPx, parentWidthDp and, when a speed callback exists, speedF during
     * composition, so a change to any of them recomposes this content.
     */
    @Composable
    operator fun invoke() {
        // The hash is taken before reset() so it can be compared with the hash once the children
        // below are declared.
        val contentHashCode = scope.helpersHashCode
        // Clearing the scope first means the references and constraints declared below replace
        // those of the previous composition instead of adding to them.
        scope.reset()
        val scope = scope
        // Density is captured here because the LaunchedEffect coroutine body cannot read
        // composition locals.
        val density = LocalDensity.current
        // Keyed on the pixel width, the effect restarts only when that width changes. It writes
        // the dp value after composition, which triggers another recomposition that resizes the
        // cover; for example, 300 px at density 2.0 gives 150.dp.
        LaunchedEffect(parentWidthPx.value) {
            parentWidthDp.value = density.run {
                parentWidthPx.value.toDp()
            }
        }
        // Six references are taken from the destructurable holder; component6 is constrained only
        // when a speed tag is shown.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        val component5 = createRefs.component5()
        val component6 = createRefs.component6()
        with(scope) {
            // The title width fills the space between the parent edges; it is pinned to the parent
            // top and above the extension tag.
            Text(
                text = mTitle,
                modifier = Modifier.padding(horizontal = dp_12).constrainAs(component3) {
                    width = Dimension.fillToConstraints
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(component4.top)
                }.fillMaxWidth(),
                color = Color.White,
                fontSize = sp_14,
                style = TextStyle(
                    lineBreak = LineBreak.Paragraph,
                    hyphens = Hyphens.None
                )
            )
            // Bias 0 pushes the extension tag to the start of the span between the parent start
            // and the size tag, while the size tag links its own start back to this tag's end.
            Box(
                modifier = Modifier.padding(start = dp_12, end = dp_10).constrainAs(component4) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    top.linkTo(component3.bottom)
                    linkTo(start = parent.start, end = component5.start, bias = 0.0f)
                }.background(color = C_A3F43D, shape = RoundedCornerShape(dp_4))
            ) {
                // The extension comes from titleStr, not mTitle; for example, "song.mp3" shows
                // "mp3".
                Text(
                    text = FileUtils.getFileExtension(titleStr),
                    modifier = Modifier.padding(horizontal = dp_10, vertical = dp_4),
                    color = Color.White,
                    fontSize = sp_14
                )
            }
            // The size tag is linked to the extension tag's top and bottom with bias 0, so it
            // lines up with that tag's top, 12 dp after its end.
            Box(
                modifier = Modifier.constrainAs(component5) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    linkTo(top = component4.top, bottom = component4.bottom, bias = 0.0f)
                    start.linkTo(component4.end, margin = 12.dp)
                }.background(color = C_E605DD92, shape = RoundedCornerShape(dp_4))
            ) {
                // mb is appended as given with no space, so "3.2" shows "3.2MB"; any number
                // formatting happens before it arrives here.
                Text(
                    text = mb + "MB",
                    modifier = Modifier.padding(horizontal = dp_10, vertical = dp_4),
                    color = Color.White,
                    fontSize = sp_14
                )
            }
            // The speed tag exists only when a speed callback is supplied; otherwise component6
            // stays unconstrained and nothing is drawn there.
            if (speedInvoke != null) {
                Box(
                    modifier = Modifier.constrainAs(component6) {
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                        linkTo(top = component4.top, bottom = component4.bottom, bias = 0.0f)
                        start.linkTo(component5.end, margin = 12.dp)
                    }.border(
                        dp_0_5, Color.White,
                        RoundedCornerShape(dp_4)
                    ).clickable(onClick = ClickAction(speedF, speedInvoke, 3))
                ) {
                    // Reading speedF.value here makes a speed change update the label; 1.5f shows
                    // "X1.5" and 1.0f shows "X1.0".
                    Text(
                        text = "X" + speedF.value,
                        modifier = Modifier.padding(horizontal = dp_10, vertical = dp_4),
                        color = Color.White,
                        fontSize = sp_12
                    )
                }
            }
            // Width and height both equal parentWidthDp, so the cover is a square of that side,
            // placed after a 12 dp start padding below the extension tag.
            val imageModifier = Modifier.padding(start = dp_12)
                .width(parentWidthDp.value)
                .height(parentWidthDp.value)
                .constrainAs(component1) {
                    top.linkTo(component4.bottom)
                    start.linkTo(parent.start)
                }.graphicsLayer {
                    // rotationZ is in degrees around the layer centre, so value 90f turns the
                    // cover a quarter turn.
                    rotationZ = value
                }
            // The painter is null when there is no embedded picture or it cannot be decoded, which
            // selects the fallback drawable below.
            val painter: BitmapPainter? = if (embeddedPicture != null) {
                val bitmap = BitmapFactory.decodeByteArray(
                    embeddedPicture,
                    0,
                    embeddedPicture.size
                )
                bitmap?.let { BitmapPainter(it.asImageBitmap()) }
            } else {
                null
            }
            // Only a decoded embedded picture is clipped to a circle; the fallback drawable keeps
            // its own shape.
            val modifier = if (painter != null) imageModifier.clip(CircleShape) else imageModifier
            // ContentScale.Crop fills the square and trims any overflow from a non-square cover.
            Image(
                // fallback cover drawable when the track has no embedded picture
                painter = painter ?: painterResource(2131231161),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
            // The controls area runs from the cover's end to the parent's end and from the cover's
            // top to its bottom, so its height always tracks the cover side; an 8 dp end padding
            // is applied first.
            val constrainAs = Modifier.padding(end = dp_8).constrainAs(component2) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                start.linkTo(component1.end, margin = 0.dp)
                top.linkTo(component1.top, margin = 0.dp)
                end.linkTo(parent.end, margin = 0.dp)
                bottom.linkTo(component1.bottom, margin = 0.dp)
            }
            // nested constraint layout holding the seek bar, times and playback buttons
            ConstraintLayout(modifier = constrainAs) {
                // The nested scope gets an empty onHelpersChanged, so helper changes inside it
                // trigger nothing. The shared states and callbacks pass through unchanged, and the
                // trailing () composes the content.
                MusicControlRowLayout(
                    this, {},
                    durationTime, fromUserState, progressState, progressInvoke, onSeekTo,
                    rewInvoke, playStatus, playInvoke, ffwdInvoke
                )()
            }
        }
        // helper constraints changed: request a new measurement
        if (scope.helpersHashCode != contentHashCode) {
            // This check comes only after every child is declared, because only then does the hash
            // reflect this composition's helpers.
            onHelpersChanged()
        }
    }
}
