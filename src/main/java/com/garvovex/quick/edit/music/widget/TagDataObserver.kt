package com.garvovex.quick.edit.music.widget

/** Registered by a TagsLayout with its adapter's observable, so a data change rebuilds the tags. */
class TagDataObserver(@JvmField val tagsLayout: TagsLayout)
