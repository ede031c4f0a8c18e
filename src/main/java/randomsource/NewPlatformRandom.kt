/*
 * Each call asks the calling thread's own ThreadLocalRandom, so the instance holds no generator
 * state.
 */
package randomsource

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * Random numbers from the platform's ThreadLocalRandom (newer platform levels).
 */
class NewPlatformRandom : Random() {
    /**
     * Keeps the top bitCount bits of nextInt; for 0, ushr 32 shifts by nothing, so the mask (-0
     * shr 31 = 0) forces 0, and otherwise the mask is all ones.
     */
    override fun nextBits(bitCount: Int): Int =
        (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()

    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(until)

    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble()
}
