package util

// Map entry whose value cannot be replaced.
class ReadOnlyEntry(override val key: String, override val value: Any?) : MutableMap.MutableEntry<String, Any?> {
    
    /**
     * Always throws UnsupportedOperationException; the value is fixed at construction.
     */
    override fun setValue(newValue: Any?): Any? {
        throw UnsupportedOperationException()
    }
    
}
