package com.garvovex.quick.edit.music.utils

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Pixels of the screen's density in dp. */
fun pxToDp(px: Int): Dp = (px / Resources.getSystem().displayMetrics.density).dp
