package model;

/**
 * A pooled ItemEntry, made by its factory in app.pool.
 */
public class ItemEntry {
}
