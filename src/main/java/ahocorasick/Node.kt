/*
 * Trie node for the Aho-Corasick automaton, keyed by a numeric state, with outgoing edges in
 * transTable and a flag and pattern marking where a word ends.
 */
package ahocorasick

class Node(
    var state: Int = 0,
    var pattern: String = "",
) {

    var finish = false

    val transTable: MutableMap<Char, Node> = mutableMapOf()

    /**
     * Equality and hashCode use finish, state and pattern but never transTable, so they stay
     * consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Node) {
            return finish == other.finish && state == other.state && pattern == other.pattern
        }
        return false
    }

    override fun hashCode(): Int {
        var ans: Int = finish.hashCode()
        ans = ans * 31 + state
        ans = ans * 31 + pattern.hashCode()
        return ans
    }

    // The root (state 0) stays on itself for characters it has no transition for.
    fun goTo(c: Char): Node = if (state != 0 || transTable.containsKey(c)) {
        transTable[c]!!
    } else {
        this
    }

    override fun toString(): String {
        return "Node(finish=" + finish +
                ", state=" + state +
                ", pattern=" + pattern + ")"
    }

}
