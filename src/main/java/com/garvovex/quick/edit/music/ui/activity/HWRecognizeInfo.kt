package com.garvovex.quick.edit.music.ui.activity

/** A blocked keyword found in feedback text, at start until end. */
data class HWRecognizeInfo(val start: Int, val end: Int, val keyword: String)
