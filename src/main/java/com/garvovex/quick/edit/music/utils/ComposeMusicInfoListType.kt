/*
 * Gives Gson the full List<ComposeMusicInfo> type so list elements deserialize as
 * ComposeMusicInfo.
 */
package com.garvovex.quick.edit.music.utils

import com.google.gson.reflect.TypeToken
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo

class ComposeMusicInfoListType : TypeToken<List<ComposeMusicInfo>>()
