package com.garvovex.quick.edit.music.utils

object UrlConfig {
    /** The public ICP filing site, where the app's record number can be looked up. */
    const val BEIAN_URL = "https://beian.miit.gov.cn/"
}
