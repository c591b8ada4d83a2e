/*
 * Stores up to 512 key-value pairs in an open-addressing table with linear probing, evicting the
 * least recently used entry when a new key arrives while it is full. Each slot takes two adjacent
 * cells: key and value in table, previous and next slot index in links, so slot indices are even.
 * put and getAndTouch probe from hashIndex and move a hit to the tail of the usage list through
 * unlink then linkAtTail, leaving the eviction candidate at head. Eviction closes its gap with
 * backshift, which keeps probe runs unbroken and repoints neighbour links when an entry moves.
 */
package util

/**
 * LRU map backed by a primitive int-linked table (track order via next/prev links).
 */
class LruCache {

    /**
     * Counts stored entries; put raises it, and it drops only on eviction.
     */
    var size = 0
        private set
    private val capacity = 512;
    
    /**
     * head and tail hold the slot indices of the least and most recently used entries, or -1 while
     * the list is empty.
     */
    private var head: Int = -1
    private var tail: Int = -1

    /**
     * Selects a slot number; hashIndex doubles it to reach the even cell index.
     */
    private val hashMask: Int;
    
    val tableMask: Int
    val links: IntArray
    val table: Array<Any?>
    
    init {

        val size = capacity

        // With capacity 512 and load factor 0.5 this gives 1024 wanted slots.
        val targetSize = Math.ceil(size.toFloat()
                .toDouble() / 0.5F.toDouble()).toLong() // where 0.5F == load factor

        require(targetSize <= Integer.MAX_VALUE) {
            "Storage gets too large with expected size " + size + ", load factor " + 0.5F
        }

        var tableLength = 2 // default size
        // For 1024, x starts at 1023, the OR shifts keep it 1023, and adding 1 gives 1024 slots.
        if (targetSize > 2L) {
            // round up to the next power of two
            var x: Long = targetSize - 1
            x = x or (x shr 1)
            x = x or (x shr 2)
            x = x or (x shr 4)
            x = x or (x shr 8)
            x = x or (x shr 16)
            tableLength = ((x or (x shr 32)) + 1L).toInt()
        }

        // every slot takes two array cells: key and value, or lower and higher link
        tableLength = (tableLength shl 1)
        
        // For 2048 cells, hashMask is 1023 and tableMask is 2047.
        hashMask = (tableLength shr 1) - 1
        tableMask = tableLength - 1
        
        // -1 in either cell means the slot has no neighbour on that side.
        links = IntArray(tableLength).apply { fill(-1) }
        table = arrayOfNulls<Any>(tableLength)
    }

    // Appends the slot at index to the tail of the usage list (most recently used).
    fun linkAtTail(index: Int) {
        
        val oldTail = tail
        if (oldTail >= 0) {
            // The old tail's next cell now points at the appended slot.
            links[oldTail + 1] = index
        }
        links[index + 0] = oldTail
        
        links[index + 1] = -1
        tail = index
        
        // Only the first entry of an empty list also becomes head.
        head = if (head < 0) index else head
    }
    
    fun getAndTouch(key: Any): Any? {
        
        val hashStartIndex = hashIndex(key)
        var index = hashStartIndex
        while (true) {
            val other_key = table[index + 0]
            
            // An empty key cell ends the probe run, and because backshift keeps runs contiguous
            // the key cannot lie further on.
            if (other_key == null)
                return null
            
            if (key == other_key) {
                // Relinking at the tail marks the entry most recently used.
                unlink(index)
                linkAtTail(index)
                val index1 = index + 1
                val value = table[index1]
                return value
            }
            
            // move to next node
            index += 2
            // Masking wraps cell 2046 plus 2 back to 0 and keeps the index even.
            index = index and tableMask

            // Coming back to the start slot means every slot was probed.
            if (index == hashStartIndex)
                break
        }
        return null
    }
    
    fun hashIndex(key: Any): Int {
        var hash = key.hashCode()
        val hash1 = hash
        // For hashCode 65536, the shift adds 1, so the key lands in slot 1 (cell 2) instead of
        // slot 0.
        hash = hash xor (hash1 shr 16)
        // hash we use is lower bits not higher
        // so the higher bits are spread into them
        return (hash and (hashMask)) * 2
    }
    
    fun put(key: Any, value: Any) {

        check(size <= capacity) {
            "Cache size exceeded expected bounds!"
        }

        val hashStartIndex = hashIndex(key)
        var index = hashStartIndex
        
        loop@
        while (true) {
            val other_key = table[index + 0]

            when {
                
                // An existing key keeps its slot, gets the new value and is touched; size does not
                // change.
                key == other_key -> {
                    val index1 = index + 1
                    val other_value = table[index1]
                    table[index + 0] = key
                    table[index1] = value
                    unlink(index)
                    linkAtTail(index)
                    return
                }
                
                other_key == null -> {
                    // Once full, the head entry is removed before the new key goes in.
                    if (size >= capacity) {
                        // lru eviction
                        val head_index = head
                        
                        unlink(head_index)

                        table[head_index + 0] = null
                        table[head_index + 1] = null

                        // Backshift can pull entries into earlier cells, so the insert probes
                        // again from hashStartIndex rather than reusing index.
                        backshift(head_index)
                        
                        size--
                        
                        var index2 = hashStartIndex
                        
                        do {
                            if (table[index2] == null) {
                                table[index2 + 0] = key
                                table[index2 + 1] = value
                                linkAtTail(index2); size++
                                return
                            }
                            index2 += 2
                            index2 = index2 and tableMask
                        } while (index2 != hashStartIndex)
                        return
                        
                    } else {
                        table[index + 0] = key
                        table[index + 1] = value
                        linkAtTail(index); size++
                        break
                    }
                }
            }
            
            // move to next node
            index += 2
            index = index and tableMask
        }
    }
    
    fun putAll(other: LruCache) {
        if (other.size == 0) {
            return
        }
        
        var sourceIndex = other.head
        val otherLinks = other.links
        
        // The head has no predecessor.
        check(otherLinks[sourceIndex + 0] < 0) // the head has no predecessor

        // Walks from the other cache's head along next links, so its oldest entry goes in first
        // and its newest ends at this tail; each put may evict entries here.
        while (sourceIndex >= 0) {
            val key = other.table[sourceIndex + 0]!!
            val value = other.table[sourceIndex + 1]!!
            
            this.put(key, value)

            sourceIndex = otherLinks[sourceIndex + 1]
        }
    }

    fun unlink(index: Int) {

        val lowerOuterIndex = index + 0
        val upperOuterIndex = index + 1
        val lower = links[lowerOuterIndex]
        val higher = links[upperOuterIndex]
        // The slot's own links are cleared before its neighbours are joined.
        links[lowerOuterIndex] = -1
        links[upperOuterIndex] = -1

        // No predecessor means the slot was head, so its successor becomes head.
        if (lower >= 0) {
            links[lower + 1] = higher
        } else {
            head = higher
        }

        if (higher >= 0) {
            links[higher + 0] = lower
        } else {
            tail = lower
        }
    }
    
    // Backward-shift deletion: pulls following entries of the probe run into the freed slot.
    fun backshift(hole: Int) {
        var hole = hole
        
        while (true) {
            // advance one
            var next = hole + 2
            while (true) {
                next = next and tableMask
                val nodeAtNext = next + 0
                
                var todo = table[nodeAtNext]
                
                // An empty cell ends the run, so the current hole stays empty.
                if (todo == null) {
                    table[hole + 0] = null
                    return
                }

                val departureDist = hashIndex(todo)

                // an entry may move back only if its ideal slot does not lie cyclically in (hole, next]
                val movable = if (hole <= next) {
                    hole >= departureDist || departureDist > next
                } else /* next < hole */ {
                    next < departureDist && departureDist <= hole
                }

                if (movable) {
                    todo = table[0 + next]

                    val todoValue = table[1 + next]

                    // move to new location
                    val holeIndex = hole + 0

                    table[holeIndex] = todo
                    table[holeIndex + 1] = todoValue

                    // The moved entry takes its prev and next links along, then both neighbours
                    // are repointed at hole.
                    var l = links[0 + next]
                    links[holeIndex + 0] = l
                    links[holeIndex + 1] = links[1 + next]

                    if (l >= 0) {
                        links[l + 1] = hole

                        if (next == tail) {
                            tail = hole
                        }
                    }

                    l = links[1 + next]
                    
                    if (l >= 0) {
                        links[l + 0] = hole

                        val wasHead = next == head
                        if (wasHead) {
                            head = hole
                        }
                    }

                    // the previous position is now our hole
                    hole = next
                    // The vacated cell becomes the new hole and the scan restarts after it.
                    break
                }

                // This entry must stay, so the next cell of the run is checked.
                next += 2
            }
        }
    }
}
