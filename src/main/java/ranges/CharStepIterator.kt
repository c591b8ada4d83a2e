/*
 * Steps through chars from start toward end by a signed step, working on char codes as Ints.
 */
package ranges

class CharStepIterator(start: Char, end: Char, val step: Int) : Iterator<Char> {
    val end: Int = end.code
    /**
     * A positive step needs start <= end and any other step needs start >= end; otherwise the
     * iterator starts exhausted with next set to end.
     */
    var hasMore: Boolean = if (step > 0) start <= end else start >= end
    var next: Int = if (hasMore) start.code else this.end

    override fun hasNext(): Boolean = hasMore

    override fun next(): Char = nextChar()

    // The end value is returned once, after which hasMore turns false.
    fun nextChar(): Char {
        val value = next
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next = step + value
        }
        return value.toChar()
    }
}
