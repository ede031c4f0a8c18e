package app.datacache

/**
 * A keyed in-memory store of responses; get returns null for a key that holds nothing.
 */
interface DataCache {
    operator fun get(cacheKeys: String): CachedData?

    fun put(cacheKeys: String, data: CachedData)
}
