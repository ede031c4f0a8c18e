/*
 * Single shared PoolFactory for Value objects that builds each new Value and each value list on
 * request.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

import model.Value;
import objectpool.PoolFactory;

public class ValueListPool implements PoolFactory<Value> {
    private static final ValueListPool instance = new ValueListPool();

    private ValueListPool() {
    }

    public static ValueListPool getInstance() {
        return instance;
    }

    @Override
    public List<Value> createList(int size) {
        // Sets capacity only; the list is empty, so createList(10) has size 0.
        return new ArrayList<>(size);
    }

    @Override
    public Value create() {
        return new Value();
    }
}
