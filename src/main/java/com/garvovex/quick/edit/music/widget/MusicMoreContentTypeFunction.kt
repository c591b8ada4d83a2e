package com.garvovex.quick.edit.music.widget

class MusicMoreContentTypeFunction(
    private val items: Array<out Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws for an index outside the array.
        items[index]
        // Items carry no content type.
        return null
    }
}
