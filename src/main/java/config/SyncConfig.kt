package config

/**
 * The settings that a Syncable serves once refreshed.
 */
interface SyncConfig
