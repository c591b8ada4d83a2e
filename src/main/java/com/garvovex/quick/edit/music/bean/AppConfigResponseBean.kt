/*
 * Parcelable holder for an app config response: update and force flags, newest version, download
 * and share links, and update notes.
 */
package com.garvovex.quick.edit.music.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class AppConfigResponseBean(

    var id: Long? = null,
    var isUpdate: Boolean = false,
    var newVersion: String? = null, //最新版本号
    var apkFileUrl: String? = null, // app的下载链接
    var updateLog: List<String>? = null, //升级说明
    var shareUrl: String? = null, //分享的下载链接
    var isForce: Boolean = false
): Parcelable
