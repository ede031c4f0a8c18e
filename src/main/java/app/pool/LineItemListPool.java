/*
 * Single shared PoolFactory for LineItemEntry: create returns a new entry and createList returns a
 * new ArrayList.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

import model.LineItemEntry;
import objectpool.PoolFactory;

public class LineItemListPool implements PoolFactory<LineItemEntry> {
    private static final LineItemListPool instance = new LineItemListPool();

    private LineItemListPool() {
    }

    public static LineItemListPool getInstance() {
        return instance;
    }

    @Override
    public List<LineItemEntry> createList(int size) {
        // A negative size makes the ArrayList constructor throw; otherwise the list starts empty
        // with that capacity.
        return new ArrayList<>(size);
    }

    @Override
    public LineItemEntry create() {
        return new LineItemEntry();
    }
}
