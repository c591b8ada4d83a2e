package com.garvovex.quick.edit.music.widget

class EditControlContentTypeFunction(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws for an index outside items, before null is returned.
        items[index]
        // Items carry no content type.
        return null
    }
}
