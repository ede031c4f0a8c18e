package model;

/**
 * A pooled Item, made by its factory in app.pool.
 */
public class Item {
}
