package app.datacache

/**
 * Marks a response that may be kept in a DataCache.
 */
interface CachedData
