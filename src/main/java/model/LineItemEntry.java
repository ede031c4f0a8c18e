package model;

/**
 * A pooled LineItemEntry, made by its factory in app.pool.
 */
public class LineItemEntry {
}
