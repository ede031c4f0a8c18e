/*
 * Holds CachedData by string key in a size-bounded LruCache; get and put lock the instance, and a
 * null cache makes get return null and put do nothing.
 */
package app.datacache

import android.util.LruCache

class LruDataCache(maxSize: Int) : DataCache {
    private var cache: LruCache<String, CachedData>? = LruCache(maxSize)
    override operator fun get(cacheKeys: String): CachedData? {
        synchronized(this) { return if (cache != null) cache!![cacheKeys] else null }
    }

    override fun put(cacheKeys: String, data: CachedData) {
        synchronized(this) { if (cache != null) cache!!.put(cacheKeys, data) }
    }
}
