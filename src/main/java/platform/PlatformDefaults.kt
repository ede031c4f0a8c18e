package platform

import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Platform defaults that a newer platform may override. The default source of random numbers is
 * a java.util.Random, which is safe to share between threads.
 */
open class PlatformDefaults {
    open fun createRandom(): Random = java.util.Random().asKotlinRandom()
}
