package util

/**
 * Transitive closure of a directed graph over [size] nodes: cell (x, y) is set when y is reachable from x.
 */
class ReachabilityMatrix(val size: Int) {
    
    /**
     * Row-major by y: cell (x, y) lives at y * size + x, so with size 3 cell (1, 2) is index 7.
     */
    private val cells: BooleanArray = BooleanArray(size * size)
    
    
    fun cellAt(reachability: BooleanArray, x: Int, y: Int): Boolean {
        return reachability[y * size + x]
    }
    
    
    /**
     * Both ends must lie in 0 until size, or require throws IllegalArgumentException.
     */
    public fun addEdge(x: Int, y: Int) {
        require(x in 0 until size)
        require(y in 0 until size)
        
        propagate(x, y)
    }
    
    // Marks y as reachable from x together with everything that follows from it; false if it already was.
    fun propagate(x: Int, y: Int): Boolean {
        val reachability = cells
        if (!cellAt(reachability, x, y)) {
            val size = this.size
            reachability[y * size + x] = true
            for (i in 0..size - 1) {
                if (cellAt(reachability, y, i)) {
                    propagate(x, i)
                }
            }
            for (i in 0..size - 1) {
                if (cellAt(reachability, i, x)) {
                    propagate(i, y)
                }
            }
            return true
        }
        return false
    }
    
    
    /**
     * Records that x is reachable from y.
     */
    public fun addReverseEdge(x: Int, y: Int) {
        require(x in 0 until size)
        require(y in 0 until size)
        
        propagate(y, x)
    }
    
    public override fun toString(): String {
        val b = StringBuilder()

        val size = this.size
        val nodeToStringSize = (size - 1).toString().length
        
        // Filler for unset cells, as wide as a set cell "x-y" (2 * width + 1).
        val doubleSeparator = "".padStart(nodeToStringSize * 2 + 1, '.')
        (0 until size).joinTo(b, separator = " ",
                 prefix = "".padEnd(nodeToStringSize + 1, ' '),
                 transform = { to: Int -> to.toString().padStart(nodeToStringSize * 2 + 1, ' ') })
        
        for (x in 0 until size) {
            // Padded with '_' so every set cell has the same width.
            val xValue = x.toString().padStart(nodeToStringSize, '_')
            b.append('\n')
            val xString = x.toString()
            // Runs width - length times, right-aligning row labels under the header prefix.
            for (i in 0 until nodeToStringSize - xString.length) {
                b.append(' ')
            }
            b.append(xString)
            b.append(' ')
            
            (0 until size).joinTo(b, separator = " ",
                transform = { y: Int -> 
                    if (cellAt(cells, x, y)) xValue + "-" + y.toString().padStart(nodeToStringSize, '_') else doubleSeparator
                })
        }
        
        return b.toString()
    }
}
