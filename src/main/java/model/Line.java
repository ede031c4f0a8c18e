package model;

/**
 * A pooled Line, made by its factory in app.pool.
 */
public class Line {
}
