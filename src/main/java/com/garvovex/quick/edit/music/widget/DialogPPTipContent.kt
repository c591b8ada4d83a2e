// helpersHashCode and reset() are published-internal in constraintlayout-compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.c_333333
import com.garvovex.quick.edit.music.ui.theme.c_5F5F64
import com.garvovex.quick.edit.music.ui.theme.c_949499
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.c_C8FA8F
import com.garvovex.quick.edit.music.ui.theme.c_f0f0f5
import com.garvovex.quick.edit.music.ui.theme.dp_100
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.ui.theme.sp_18

// Content of the tip dialog's outer ConstraintLayout; reports changed helper constraints.
@Composable
internal fun DialogPPTipContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    title: String,
    content: String,
    isSingle: Boolean,
    onConfirmClick: () -> Unit,
    confirmText: String,
    onCancelClick: () -> Unit,
    cancelText: String
) {
    // The hash is read before reset() so that the check at the end can compare against it and tell
    // whether this pass changed the scope's helpers.
    val currentHelperHashCode = scope.helpersHashCode
    // reset() drops the refs and constraints recorded by the previous composition, so createRefs
    // below starts over and each recomposition rebuilds the layout description instead of adding
    // to the old one.
    scope.reset()
    with(scope) {
        // This is one ref for the white card, which is the only child of the outer layout.
        val (
            refUpdatedMainDialogTip
        ) = createRefs()
        // All four sides link to the parent and both axes use fillToConstraints, so the card takes
        // its size from the outer layout's bounds rather than from its own content.
        val constraintUpdatedMainDialogTip = Modifier
            .constrainAs(refUpdatedMainDialogTip) {
                absoluteLeft.linkTo(parent.absoluteLeft)
                absoluteRight.linkTo(parent.absoluteRight)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        // The source is remembered so that it survives recomposition. The empty clickable with no
        // indication shows no ripple, but it still consumes taps on the card, so those taps do not
        // reach anything composed behind it.
        val interactionSource = remember { MutableInteractionSource() }
        // The order matters here. The rounded white background is drawn before the padding, so the
        // 24dp vertical padding is painted white and the inner layout starts 24dp below the card's
        // top edge.
        val updatedMainDialogTipModifier =
            constraintUpdatedMainDialogTip
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                }
                .wrapContentHeight()
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 0.dp, vertical = 24.dp)
        // The inner layout stacks the title, the message and the buttons from top to bottom inside
        // the card's padding.
        ConstraintLayout(
            modifier = updatedMainDialogTipModifier
        ) {
            // All five refs are created on every pass. dialogSingleConfirmRef is constrained only
            // when isSingle is true; dialogCancelRef and dialogConfirmRef are constrained only
            // when it is false.
            val (
                dialogInfoRef,
                dialogTitleRef,
                dialogCancelRef,
                dialogSingleConfirmRef,
                dialogConfirmRef
            ) = createRefs()
            // Linking start and end to the parent centres the title horizontally at the top of the
            // card.
            val dialogTitleRefModifier = Modifier
                .constrainAs(dialogTitleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            // The padding comes after constrainAs, so the 24dp on each side is added inside the
            // title's constrained box.
            Text(
                text = title,
                modifier = dialogTitleRefModifier
                    .padding(horizontal = dp_24, vertical = 0.dp),
                color = c_333333,
                fontSize = sp_18,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The message sits 12dp under the title and is centred the same way, so every button
            // below moves with the message's measured height.
            val dialogInfoRefModifier = Modifier
                .constrainAs(dialogInfoRef) {
                    top.linkTo(dialogTitleRef.bottom, dp_12)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            Text(
                text = content,
                modifier = dialogInfoRefModifier
                    .padding(horizontal = dp_24, vertical = 0.dp),
                color = c_5F5F64,
                fontSize = sp_14,
                textAlign = TextAlign.Center
            )
            // isSingle chooses the button row: either one full-width confirm button, or cancel and
            // confirm side by side.
            if (isSingle) {
                // Both sides link to the parent at 24dp and the width is fillToConstraints, so the
                // button is the inner layout's width minus 48dp. For example, a 300dp layout gives
                // a 252dp button.
                val dialogSingleConfirmRefModifier = Modifier
                    .constrainAs(dialogSingleConfirmRef) {
                        top.linkTo(dialogInfoRef.bottom, dp_24)
                        start.linkTo(parent.start, dp_24)
                        end.linkTo(parent.end, dp_24)
                        width = Dimension.fillToConstraints
                    }
                // This remember sits inside the branch, so flipping isSingle discards it and the
                // other branch remembers its own sources.
                val interactionSource = remember { MutableInteractionSource() }
                // The green pill is drawn before the 12dp padding and covers it. clickable comes
                // after the padding, so it reacts to taps on the area inside that padding.
                val dialogConfirmRefModifier =
                    dialogSingleConfirmRefModifier
                        .background(
                            color = c_A3F43D,
                            shape = RoundedCornerShape(dp_100)
                        )
                        .padding(vertical = dp_12)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Nothing here closes the dialog; a tap only runs the callback.
                            onConfirmClick.invoke()
                        }
                Text(
                    text = confirmText,
                    modifier = dialogConfirmRefModifier,
                    color = Color.White,
                    fontSize = sp_14,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            } else {
                // Cancel and confirm link to each other's facing sides with 12dp margins and both
                // use fillToConstraints. Together they fill the row between the 24dp outer insets,
                // and each one's width depends on the other.
                val dialogCancelRefModifier = Modifier
                    .constrainAs(dialogCancelRef) {
                        top.linkTo(dialogInfoRef.bottom, dp_24)
                        start.linkTo(parent.start, dp_24)
                        end.linkTo(dialogConfirmRef.start, dp_12)
                        width = Dimension.fillToConstraints
                    }
                val interactionSource = remember { MutableInteractionSource() }
                val dialogCancelRefColorModifier =
                    dialogCancelRefModifier
                        .background(
                            color = c_f0f0f5,
                            shape = RoundedCornerShape(dp_100)
                        )
                        .padding(vertical = dp_12)

                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Cancel only forwards the tap to onCancelClick.
                            onCancelClick.invoke()
                        }
                Text(
                    text = cancelText,
                    modifier = dialogCancelRefColorModifier,
                    color = c_949499,
                    fontSize = sp_14,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                val dialogConfirmRefModifier = Modifier
                    .constrainAs(dialogConfirmRef) {
                        // Confirm takes its top from cancel, so both buttons share one row and
                        // moving cancel moves confirm with it.
                        top.linkTo(dialogCancelRef.top)
                        start.linkTo(dialogCancelRef.end, dp_12)
                        end.linkTo(parent.end, dp_24)
                        width = Dimension.fillToConstraints
                    }
                // A second source keeps the press states of the two buttons apart.
                val interactionSource2 = remember { MutableInteractionSource() }
                // Brush.linearGradient without explicit offsets runs diagonally across the
                // button's bounds, from c_C8FA8F to c_A3F43D.
                val dialogConfirmRefColorModifier =
                    dialogConfirmRefModifier
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    c_C8FA8F,
                                    c_A3F43D
                                )
                            ),
                            shape = RoundedCornerShape(dp_100)
                        )
                        .padding(vertical = dp_12)
                        .clickable(
                            interactionSource = interactionSource2,
                            indication = null
                        ) {
                            // This is the same callback as the single-button branch, so the caller
                            // gets no sign of which layout was tapped.
                            onConfirmClick.invoke()
                        }
                Text(
                    text = confirmText,
                    modifier = dialogConfirmRefColorModifier,
                    color = Color.Black,
                    fontSize = sp_14,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
    // The callback fires only when the helper hash differs from the value saved before reset(); a
    // pass that leaves it unchanged stays silent.
    if (scope.helpersHashCode != currentHelperHashCode) {
        onHelpersChanged.invoke()
    }
}
