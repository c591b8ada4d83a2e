/*
 * Models a closed range of chars and reads its bounds from the first and last values of the
 * CharStepRange superclass.
 */
package ranges

public class CharInterval protected constructor(start: Char, end: Char) :
    CharStepRange(start, end), InclusiveRange<Char>, ExclusiveEndRange<Char> {

    override val start: Char
        get() = first

    override val endInclusive: Char
        get() = last

    @Deprecated("Can throw an exception when it's impossible to represent the value with Char type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @SinceKotlin("1.9")
    override val endExclusive: Char
        get() {
            if (last == '\uffff') {
                throw IllegalStateException("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
            }
            return last + 1
        }

    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        // All empty intervals are equal whatever their bounds, which matches hashCode returning -1
        // for every empty one.
        return other is CharInterval && (isEmpty() && other.isEmpty()
                || start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.code + endInclusive.code
    }

    override fun toString(): String = "$start..$endInclusive"

    public companion object {
        init {
            CharInterval('\u0001', '\u0000')
        }
    }
}
