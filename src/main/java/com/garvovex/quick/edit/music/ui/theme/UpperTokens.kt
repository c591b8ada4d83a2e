package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Tokens some screens spell with a capital first letter. They live in their own file because
// their JVM getters (getC_A3F43D, getDp_12) would clash with those of c_A3F43D and dp_12.

val C_010101 = Color(0xFF010101)
val C_20_WHITE = Color(0x33FFFFFF)
val C_818181 = Color(0xFF818181)
val C_99141414 = Color(0x99141414)
val C_99FFFFFF = Color(0x99FFFFFF)
val C_A3F43D = Color(0xFFA3F43D)
val C_E605DD92 = Color(0xE605DD92)
val C_ITEM_ICON = Color(0xE605DD92)
val C_TRANSFORM = Color.Transparent
val C_UNIFIED_LIST_ITEM = Color(0xFF25282E)

val Dp_4 = 4.dp
val Dp_6 = 6.dp
val Dp_8 = 8.dp
val Dp_12 = 12.dp
val Dp_15 = 15.dp
val Dp_16 = 16.dp
val Dp_200 = 200.dp

// Kept as a function for callers that read the accent as getQuickMint(); its JVM name would clash
// with the getter of QuickMint in Tokens.kt.
fun getQuickMint() = quickMint
