package model;

/**
 * A pooled Value, made by its factory in app.pool.
 */
public class Value {
}
