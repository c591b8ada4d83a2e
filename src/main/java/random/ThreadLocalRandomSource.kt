/*
 * Backs a random source with ThreadLocalRandom and looks up the current thread's generator on
 * every call instead of holding one, so each thread draws from its own instance.
 */
package random

import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.QaCore_2() {
    override val impl: java.util.Random get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int =
            ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long =
            ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
            ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double): Double =
            ThreadLocalRandom.current().nextDouble(until)

}
