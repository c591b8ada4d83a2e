package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.bean.MusicInfo

/** A catalog that arrives as an event replaces the fragment's list, as a loaded one does. */
internal suspend fun bindCatalogEventsJob(fragment: MediaItemFragment, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    fragment.invoke(value as List<MusicInfo>)
}
