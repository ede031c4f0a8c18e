package model;

/**
 * A pooled LineItem, made by its factory in app.pool.
 */
public class LineItem {
}
