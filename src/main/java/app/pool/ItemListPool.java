/*
 * Single shared PoolFactory that makes new ItemEntry objects and lists sized to hold them.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

import model.ItemEntry;
import objectpool.PoolFactory;

public class ItemListPool implements PoolFactory<ItemEntry> {
    private static final ItemListPool instance = new ItemListPool();
    private ItemListPool() {}

    public static ItemListPool getInstance() {
        return instance;
    }
    @Override
    public List<ItemEntry> createList(int size) {
        // size only sets the initial capacity; the returned list starts empty.
        return new ArrayList<>(size);
    }

    @Override
    public ItemEntry create() {
        return new ItemEntry();
    }
}
