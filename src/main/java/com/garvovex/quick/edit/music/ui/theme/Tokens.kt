package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Size and colour tokens of the app's screens: dp_N is N.dp, sp_N is N.sp, and a colour named
// after a hex value (c_A3F43D) is that colour.

val dp_0 = 0.dp
val dp_0_5 = 0.5.dp
val dp_1 = 1.dp
val dp_1_5 = 1.5.dp
val dp_2 = 2.dp
val dp_4 = 4.dp
val dp_5 = 5.dp
val dp_6 = 6.dp
val dp_8 = 8.dp
val dp_10 = 10.dp
val dp_12 = 12.dp
val dp_14 = 14.dp
val dp_15 = 15.dp
val dp_16 = 16.dp
val dp_18 = 18.dp
val dp_20 = 20.dp
val dp_21 = 21.dp
val dp_22 = 22.dp
val dp_23 = 23.dp
val dp_24 = 24.dp
val dp_25 = 25.dp
val dp_28 = 28.dp
val dp_30 = 30.dp
val dp_32 = 32.dp
val dp_36 = 36.dp
val dp_38 = 38.dp
val dp_40 = 40.dp
val dp_44 = 44.dp
val dp_46 = 46.dp
val dp_48 = 48.dp
val dp_50 = 50.dp
val dp_52 = 52.dp
val dp_60 = 60.dp
val dp_78 = 78.dp
val dp_80 = 80.dp
val dp_98 = 98.dp
val dp_100 = 100.dp
val dp_125 = 125.dp
val dp_130 = 130.dp
val dp_140 = 140.dp
val dp_150 = 150.dp
val dp_200 = 200.dp
val dp_218 = 218.dp
val dp_400 = 400.dp
val list_margin_top_bottom = 8.dp

val sp_8 = 8.sp
val sp_9 = 9.sp
val sp_10 = 10.sp
val sp_12 = 12.sp
val sp_13 = 13.sp
val sp_14 = 14.sp
val sp_16 = 16.sp
val sp_18 = 18.sp
val sp_24 = 24.sp

val c_212228 = Color(0xFF212228)
val c_272727 = Color(0xFF272727)
val c_2B2B2B = Color(0xFF2B2B2B)
val c_333333 = Color(0xFF333333)
val c_5F5F64 = Color(0xFF5F5F64)
val c_626262 = Color(0xFF626262)
val c_818181 = Color(0xFF818181)
val c_8C000000 = Color(0x8C000000)
val c_949499 = Color(0xFF949499)
val c_99FFFFFF = Color(0x99FFFFFF)
val c_9E9E9E = Color(0xFF9E9E9E)
val c_A3F43D = Color(0xFFA3F43D)
val c_C4C4C4 = Color(0xFFC4C4C4)
val c_C8FA8F = Color(0xFFC8FA8F)
val c_EFEFEF = Color(0xFFEFEFEF)
val c_f0f0f5 = Color(0xFFF0F0F5)
val c_TRANSFORM = Color.Transparent

// The capitalised names some screens use for the quick* colours of QuickStudioUi.kt.
val QuickMint get() = quickMint
val QuickInk get() = quickInk
val QuickLine get() = quickLine
val QuickTextMuted get() = quickTextMuted
val QuickGold get() = accentBorderColor

/** The same sizes for the screens that name them through an object (Dimens.dp_8). */
object Dimens {
    val dp_0 = 0.dp
    @JvmStatic val dp_1 = 1.dp
    val dp_2 = 2.dp
    val dp_3 = 3.dp
    val dp_4 = 4.dp
    val dp_5 = 5.dp
    val dp_6 = 6.dp
    val dp_8 = 8.dp
    val dp_10 = 10.dp
    val dp_12 = 12.dp
    val dp_14 = 14.dp
    val dp_15 = 15.dp
    val dp_16 = 16.dp
    val dp_17 = 17.dp
    val dp_18 = 18.dp
    val dp_19 = 19.dp
    val dp_20 = 20.dp
    val dp_22 = 22.dp
    val dp_24 = 24.dp
    val dp_26 = 26.dp
    val dp_28 = 28.dp
    val dp_32 = 32.dp
    val dp_35 = 35.dp
    val dp_36 = 36.dp
    val dp_38 = 38.dp
    val dp_40 = 40.dp
    val dp_44 = 44.dp
    val dp_46 = 46.dp
    val dp_48 = 48.dp
    val dp_50 = 50.dp
    val dp_60 = 60.dp
    val dp_85 = 85.dp
    val dp_154 = 154.dp
    val dp_218 = 218.dp
    val sp_8 = 8.sp
    val sp_10 = 10.sp
    val sp_11 = 11.sp
    val sp_12 = 12.sp
    val sp_13 = 13.sp
    val sp_14 = 14.sp
    val sp_15 = 15.sp
    val sp_16 = 16.sp
    val list_margin_top_bottom = 8.dp
    val list_margin_left_right = 12.dp
}

typealias AppDimens = Dimens
typealias ThemeDimens = Dimens
typealias QuickDimens = Dimens

/** The hex colours for the screens that name them through an object (AppColors.c_A3F43D). */
object AppColors {
    val c_242424 = Color(0xFF242424)
    val c_272727 = Color(0xFF272727)
    val c_333333 = Color(0xFF333333)
    val c_666666 = Color(0xFF666666)
    val c_7E7E7E = Color(0xFF7E7E7E)
    val c_9E9E9E = Color(0xFF9E9E9E)
    val c_A3F43D = Color(0xFFA3F43D)
    val c_C4C4C4 = Color(0xFFC4C4C4)
    val c_EFEFEF = Color(0xFFEFEFEF)
    val c_TRANSFORM = Color.Transparent
    val C_C8FA8F = Color(0xFFC8FA8F)
    val C_UNIFIED_LIST_ITEM = Color(0xFF25282E)
}

typealias ThemeColors = AppColors
typealias QuickColors = AppColors
