/*
 * Builds an Aho-Corasick automaton: addPatterns grows a trie of Node objects numbered by state,
 * buildFailLinks fills the fail map breadth-first, and search walks a string, appending every
 * pattern ending at each position to the caller's list. search reads fail, so buildFailLinks must
 * run after addPatterns and before search.
 */
package ahocorasick

class AhoCorasick  {
    val startNode = Node()
    var stateCount = 0
    val correspondingNode: MutableList<Node> = arrayListOf(startNode)

    // Maps a node's state to the node its fail link points to.
    lateinit var fail: MutableMap<Int, Node>

    /**
     * Parents leave the queue before their children, so a parent's fail link is always set first.
     * With "he" and "she", the fail link of "she" becomes the "he" node.
     */
    fun buildFailLinks() {
        val queue: ArrayList<Node> = ArrayList()
        fail = mutableMapOf()
        val node = startNode
        node.transTable.forEach forEach@{ (ch: Char, v: Node) ->
            fail[v.state] = node
            queue.add(v)
        }
        while (queue.isNotEmpty()) {
            val tempNode = queue.removeAt(0)
            tempNode.transTable.toList().forEach forEach@{ (ch: Char, v: Node) ->
                var nodeFrom = fail[tempNode.state]!!
                // Climbs fail links until a node has an edge on ch or the root is reached, where
                // goTo absorbs the miss.
                while (nodeFrom.state != 0 && !nodeFrom.transTable.contains(ch)) {
                    println(nodeFrom.state)
                    nodeFrom = fail[nodeFrom.state]!!
                }
                fail[v.state] = nodeFrom.goTo(ch)
                queue.add(v)
            }
        }
    }

    fun addPatterns(patterns: List<String>) {
        // New nodes get consecutive states, so each node's index in correspondingNode matches its
        // state.
        var nextStateCount = 1
        patterns.forEach { pattern: String ->
            var node = startNode
            pattern.forEachIndexed { index: Int, ch: Char ->
                if (!node.transTable.containsKey(ch)) {
                    val newNode: Node = Node(nextStateCount)
                    node.transTable[ch] = newNode
                    correspondingNode.add(newNode)
                    node = newNode
                    nextStateCount++
                } else {
                    node = node.goTo(ch)
                }
            }
            node.finish = true
            node.pattern = pattern
        }
        stateCount = nextStateCount
    }

    fun search(str: String, S: ArrayList<String>) {
        var node = startNode
        var i = 0
        while (i < str.length) {
            val ch = str[i]
            // At the root goTo absorbs any character, so i always advances there.
            if (node.state != 0 && !node.transTable.containsKey(ch)) {
                node = fail[node.state]!!
                // retry the same character from the fail state
                i--
            } else {
                node = node.goTo(ch)
                var out = node
                // Walking the fail chain also reports shorter patterns that end here.
                while (out.state != 0) {
                    if (out.finish) {
                        S.add(out.pattern)
                    }
                    out = fail[out.state]!!
                }
                // The root's empty pattern (a blank search word) matches everywhere.
                if (out.finish) {
                    S.add(out.pattern)
                }
            }
            i++
        }
    }
}
